/*
 * Tracks one execution of a Task: its id, status, message and start and finish times. A record is
 * made through Builder, which starts it with a fresh UUID and INIT status, then moved along by the
 * mark methods. These overwrite status and times in place without checking the current status, so
 * callers decide the order. Identity is the id alone: equals and hashCode ignore status, task and
 * times.
 */
package io.milemex.schdcenter.api;

import com.google.common.base.Objects;

import io.atworkcommons.UUIDGenerator;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class TaskRecord implements Serializable {

    private static final long serialVersionUID = -5719956436607892902L;

    private String id;

    private String message;

    private Task task;

    private TaskStatus taskStatus;

    private long startTime;

    private long finishTime;

    TaskRecord() {
    }

    TaskRecord(Builder builder) {
        this.id = builder.id;
        this.message = builder.message;
        this.task = builder.task;
        this.taskStatus = builder.taskStatus;
        this.startTime = builder.startTime;
        this.finishTime = builder.finishTime;
    }

    public String id() {
        return id;
    }

    public String message() {
        return message;
    }

    public Task task() {
        return task;
    }

    public TaskStatus taskStatus() {
        return taskStatus;
    }

    public long startTime() {
        return startTime;
    }

    public long finishTime() {
        return finishTime;
    }

    public void markCommitted() {
        this.taskStatus = TaskStatus.COMMITTED;
    }

    public void markStarted() {
        this.taskStatus = TaskStatus.RUNNING;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Status comes only from whether e is null: null gives FINISHED, non-null gives FAILED; the
     * throwable itself is not kept, only the message.
     */
    public void markFinished(Throwable e, String message) {
        this.taskStatus = null == e ? TaskStatus.FINISHED : TaskStatus.FAILED;
        this.message = message;
        this.finishTime = System.currentTimeMillis();
    }

    /**
     * Leaves startTime as it was, so a record cancelled before markStarted keeps startTime 0.
     */
    public void markCancelled(String message) {
        this.taskStatus = TaskStatus.CANCELLED;
        this.message = message;
        this.finishTime = System.currentTimeMillis();
    }

    /**
     * Two records with the same id compare equal even if one is RUNNING and the other FINISHED.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }
        TaskRecord that = (TaskRecord)obj;
        return Objects.equal(this.id, that.id);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Each builder draws a new UUID, which id(...) can replace; building twice from one
         * builder yields two records with the same id, hence equal.
         */
        String id = UUIDGenerator.nextUUID();

        String message;

        long startTime;

        long finishTime;

        Task task;

        /**
         * Records start at INIT unless taskStatus(...) overrides it; start and finish times
         * default to 0.
         */
        TaskStatus taskStatus = TaskStatus.INIT;

        Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder task(Task task) {
            this.task = task;
            return this;
        }

        public Builder taskStatus(TaskStatus status) {
            this.taskStatus = status;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder finishTime(long finishTime) {
            this.finishTime = finishTime;
            return this;
        }

        /**
         * Copies the builder's current field values into a new record; later builder changes do
         * not affect it.
         */
        public TaskRecord build() {
            return new TaskRecord(this);
        }
    }

}
