/*
 * Fans each listener event out to a fixed list of listeners, in list order, so callers can treat
 * many listeners as one. Each call is wrapped so an Exception from one listener is logged as a
 * warning and the remaining listeners still run.
 */
package io.milemex.schdcenter.spi.event;

import com.google.common.collect.ImmutableList;

import io.atworkcommons.logging.Loggers;
import io.milemex.schdcenter.api.TaskRecord;

import java.util.List;

import org.dayatang.utils.Assert;

/**
 * 任务监听器的管理器类
 */
public final class TaskListenerStream implements TaskListener {

    private final List<TaskListener> listeners;

    public TaskListenerStream(List<TaskListener> listeners) {
        super();
        Assert.notNull(listeners, "listeners must not be null.");
        // Copied into an immutable list so later changes to the caller's list have no effect;
        // Guava rejects null elements here.
        this.listeners = ImmutableList.copyOf(listeners);
    }


    @Override
    public void onCommitted(TaskRecord taskRecord) {
        // Only Exception is caught; an Error from a listener propagates and skips the listeners
        // after it.
        listeners.forEach(listener -> {
            try {
                listener.onCommitted(taskRecord);
            } catch (Exception e) {
                Loggers.me().warn(getClass(), "fire task committed occurs error.", e);
            }
        });
    }

    @Override
    public void onStarted(TaskRecord taskRecord) {
        listeners.forEach(listener -> {
            try {
                listener.onStarted(taskRecord);
            } catch (Exception e) {
                Loggers.me().warn(getClass(), "fire task started occurs error.", e);
            }
        });
    }

    @Override
    public void onFinished(TaskRecord taskRecord, Throwable e) {
        listeners.forEach(listener -> {
            try {
                listener.onFinished(taskRecord, e);
            } catch (Exception ex) {
                Loggers.me().warn(getClass(), "fire task finished occurs error.", ex);
            }
        });
    }

    @Override
    public void onCancelled(TaskRecord taskRecord, String reason) {
        listeners.forEach(listener -> {
            try {
                listener.onCancelled(taskRecord, reason);
            } catch (Exception e) {
                Loggers.me().warn(getClass(), "fire task cancelled occurs error.", e);
            }
        });
    }
}
