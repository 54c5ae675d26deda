/*
 * Checks the listener plumbing. TaskListenerStream passes an event to each listener in list order,
 * and a listener that throws neither stops the later ones nor makes the stream rethrow.
 * TypedTaskListener passes onStarted to onTaskStarted only for records whose task has its type.
 */
package io.milemex.schdcenter.spi.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.api.TaskRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskListenersTest {

    static class Hello implements Task {
    }

    static class Other implements Task {
    }

    @Test
    void streamTellsEveryListenerInOrderWhenOneThrows() {
        List<String> told = new ArrayList<>();
        TaskListener failing = new TaskListenerAdapter() {
            @Override
            public void onFinished(TaskRecord taskRecord, Throwable reason) {
                told.add("failing");
                // If the stream let this escape, onFinished below would throw and the test would
                // fail before its assertion.
                throw new IllegalStateException("listener broke");
            }
        };
        TaskListener next = new TaskListenerAdapter() {
            @Override
            public void onFinished(TaskRecord taskRecord, Throwable reason) {
                told.add("next");
            }
        };
        // A null reason, as for a run that ends without an exception.
        new TaskListenerStream(List.of(failing, next)).onFinished(TaskRecord.newBuilder().task(new Hello()).build(), null);
        assertEquals(List.of("failing", "next"), told);
    }

    @Test
    void typedListenerHearsOnlyItsTasks() {
        List<Task> heard = new ArrayList<>();
        TaskListener listener = new TypedTaskListener<Hello>() {
            @Override
            protected void onTaskStarted(TaskRecord taskRecord, Hello task) {
                heard.add(task);
            }
        };
        Hello hello = new Hello();
        // The task is an Other, not a Hello, so onTaskStarted is not called.
        listener.onStarted(TaskRecord.newBuilder().task(new Other()).build());
        listener.onStarted(TaskRecord.newBuilder().task(hello).build());
        assertEquals(List.of(hello), heard);
    }
}
