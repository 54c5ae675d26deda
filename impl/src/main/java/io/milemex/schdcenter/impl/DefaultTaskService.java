/*
 * submit and redo both lead into run. run drives a record through the committed, started and
 * finished (or cancelled) events of the listener chain, and writes it through TaskOperations after
 * each event. The handler is the first in list order whose supports accepts the task. Follow-up
 * tasks are submitted only after the record is stored as finished. Each follow-up is a nested
 * submit, so a chain runs depth first on the caller's stack.
 */
package io.milemex.schdcenter.impl;

import com.google.common.collect.ImmutableList;

import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.api.TaskReceipt;
import io.milemex.schdcenter.api.TaskRecord;
import io.milemex.schdcenter.api.TaskRecordNotFoundException;
import io.milemex.schdcenter.api.TaskService;
import io.milemex.schdcenter.spi.TaskHandler;
import io.milemex.schdcenter.spi.TaskOperations;
import io.milemex.schdcenter.spi.TaskStream;
import io.milemex.schdcenter.spi.builtins.TaskStatusListener;
import io.milemex.schdcenter.spi.builtins.TaskTraceListener;
import io.milemex.schdcenter.spi.event.TaskListener;
import io.milemex.schdcenter.spi.event.TaskListenerStream;

import java.util.List;
import java.util.Optional;

import org.dayatang.utils.Assert;

/**
 * Runs each task synchronously in the caller's thread, stores its record at every step, and
 * submits the tasks of the stream that its handler returns.
 */
public class DefaultTaskService implements TaskService {

    private final TaskOperations taskOperations;

    private final List<TaskHandler> handlers;

    /**
     * A single composite listener: each event reaches the status and trace listeners first, then
     * the caller's, in list order.
     */
    private final TaskListener listeners;

    public DefaultTaskService(TaskOperations taskOperations, List<TaskHandler> handlers, List<TaskListener> listeners) {
        Assert.notNull(taskOperations, "taskOperations must not be null.");
        Assert.notNull(handlers, "handlers must not be null.");
        Assert.notNull(listeners, "listeners must not be null.");
        this.taskOperations = taskOperations;
        // A copy, so later changes to the caller's list do not change which handlers run.
        this.handlers = ImmutableList.copyOf(handlers);
        // The status listener goes first, so a record's status is set before anyone else sees it.
        this.listeners = new TaskListenerStream(ImmutableList.<TaskListener>builder()
                .add(new TaskStatusListener(), new TaskTraceListener()).addAll(listeners).build());
    }

    @Override
    public TaskReceipt submit(Task task) {
        TaskRecord record = TaskRecord.newBuilder().task(task).build();
        run(record);
        return TaskReceipt.of(record.id());
    }

    @Override
    public TaskReceipt redo(String taskRecordId) {
        // redo reuses the stored record and its id, so run overwrites the same document instead of
        // adding one.
        TaskRecord record = taskOperations.ofId(taskRecordId).orElseThrow(TaskRecordNotFoundException::new);
        run(record);
        return TaskReceipt.of(record.id());
    }

    private void run(TaskRecord record) {
        listeners.onCommitted(record);
        taskOperations.store(record);
        // First match wins: when two handlers support a task, the earlier one in the list handles
        // it.
        Optional<TaskHandler> handler = handlers.stream().filter(h -> h.supports(record.task())).findFirst();
        if (!handler.isPresent()) {
            // The record is stored as cancelled. With no handler there is no stream, so no
            // follow-ups run.
            listeners.onCancelled(record, "no handler supports the task.");
            taskOperations.store(record);
            return;
        }
        listeners.onStarted(record);
        taskOperations.store(record);
        // Stays empty if the handler throws, so a failed task submits no follow-ups.
        TaskStream next = TaskStream.EMPTY;
        Exception failure = null;
        try {
            next = handler.get().handle(record.task());
        } catch (Exception e) {
            failure = e;
        }
        // The caught exception, or null, goes to the listeners, which turn it into the record's
        // final status and message.
        listeners.onFinished(record, failure);
        taskOperations.store(record);
        // Each follow-up gets its own record through submit, and its receipt is dropped here.
        next.forEach(this::submit);
    }
}
