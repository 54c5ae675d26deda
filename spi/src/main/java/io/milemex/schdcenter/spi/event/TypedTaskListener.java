/*
 * Filters listener events by task type: each callback checks that the record's task is an instance
 * of the T bound by the subclass and, if so, passes the record and the cast task to a matching
 * onTask hook. The callbacks are final, so subclasses override only the empty hooks they need;
 * events for other task types are silently dropped.
 */
package io.milemex.schdcenter.spi.event;

import com.google.common.reflect.TypeToken;

import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.api.TaskRecord;

/**
 * 任务监听适配器，只对特定的任务监听，是简单化的处理
 */
public abstract class TypedTaskListener<T extends Task> extends TaskListenerAdapter {

    /**
     * The anonymous subclass built with getClass() resolves T from the concrete listener's type
     * arguments.
     */
    private final TypeToken<T> taskToken = new TypeToken<T>(getClass()) {
    };

    @Override
    public final void onCommitted(TaskRecord taskRecord) {
        if (!isTaskExpected(taskRecord)) {
            return;
        }
        onTaskCommitted(taskRecord, (T) taskRecord.task());
    }

    protected void onTaskCommitted(TaskRecord taskRecord, T task) {
    }

    /**
     * Checks the runtime class of the record's task, so subtypes of T also match.
     */
    private boolean isTaskExpected(TaskRecord taskRecord) {
        return taskToken.isAssignableFrom(taskRecord.task().getClass());
    }

    @Override
    public final void onStarted(TaskRecord taskRecord) {
        if (!isTaskExpected(taskRecord)) {
            return;
        }
        onTaskStarted(taskRecord, (T) taskRecord.task());
    }

    protected void onTaskStarted(TaskRecord taskRecord, T task) {
    }

    @Override
    public final void onFinished(TaskRecord taskRecord, Throwable reason) {
        if (!isTaskExpected(taskRecord)) {
            return;
        }
        onTaskFinished(taskRecord, (T) taskRecord.task(), reason);
    }

    protected void onTaskFinished(TaskRecord taskRecord, T task, Throwable reason) {
    }

    @Override
    public final void onCancelled(TaskRecord taskRecord, String reason) {
        if (!isTaskExpected(taskRecord)) {
            return;
        }
        onTaskCancelled(taskRecord, (T) taskRecord.task(), reason);
    }

    protected void onTaskCancelled(TaskRecord taskRecord, T task, String reason) {
    }
}
