/*
 * Implements every listener callback as a no-op, so subclasses override only the events they need,
 * as TypedTaskListener does.
 */
package io.milemex.schdcenter.spi.event;

import io.milemex.schdcenter.api.TaskRecord;

/**
 * 计划监听器适配
 */
public class TaskListenerAdapter implements TaskListener {

    @Override
    public void onCommitted(TaskRecord taskRecord) {

    }

    @Override
    public void onStarted(TaskRecord taskRecord) {
    }

    @Override
    public void onFinished(TaskRecord taskRecord, Throwable reason) {
    }

    @Override
    public void onCancelled(TaskRecord taskRecord, String reason) {
    }
}
