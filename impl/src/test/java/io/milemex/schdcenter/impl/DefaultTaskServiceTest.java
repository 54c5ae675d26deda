/*
 * Runs DefaultTaskService against the in-memory MongoDB set up by InMemoryMongoTest. The Hello
 * handler returns a Bye follow-up, or throws for the name "broken". The Bye handler ends the
 * chain, and a listener collects each reason passed to onFinished. JUnit makes a new instance per
 * test, so handled and reasons start empty each time. It also runs the base class's @BeforeEach
 * first, so operations exists when buildService uses it.
 */
package io.milemex.schdcenter.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.atworkcommons.TimeInterval;
import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.api.TaskReceipt;
import io.milemex.schdcenter.api.TaskRecord;
import io.milemex.schdcenter.api.TaskRecordNotFoundException;
import io.milemex.schdcenter.api.TaskStatus;
import io.milemex.schdcenter.spi.EndingHandler;
import io.milemex.schdcenter.spi.TaskStream;
import io.milemex.schdcenter.spi.TypedTaskHandler;
import io.milemex.schdcenter.spi.event.TaskListenerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DefaultTaskServiceTest extends InMemoryMongoTest {

    record Hello(String name) implements Task {
    }

    record Bye(String name) implements Task {
    }

    /**
     * No handler supports this type, which drives the cancel path.
     */
    record Unhandled() implements Task {
    }

    private final List<Task> handled = new ArrayList<>();
    private final List<Throwable> reasons = new ArrayList<>();
    private DefaultTaskService service;

    @BeforeEach
    void buildService() {
        TypedTaskHandler<Hello> hello = new TypedTaskHandler<Hello>() {
            @Override
            protected TaskStream doHandle(Hello task) {
                handled.add(task);
                if ("broken".equals(task.name())) {
                    // The outer exception reaches listeners, while the stored message comes from
                    // the inner cause, as the failure test checks.
                    throw new IllegalStateException("wrapped", new IllegalArgumentException("root cause"));
                }
                return TaskStream.of(new Bye(task.name()));
            }
        };
        EndingHandler<Bye> bye = new EndingHandler<Bye>() {
            @Override
            protected void endingHandle(Bye task) {
                handled.add(task);
            }
        };
        TaskListenerAdapter listener = new TaskListenerAdapter() {
            @Override
            public void onFinished(TaskRecord taskRecord, Throwable reason) {
                reasons.add(reason);
            }
        };
        service = new DefaultTaskService(operations, List.of(hello, bye), List.of(listener));
    }

    private TaskRecord stored(TaskReceipt receipt) {
        // Reads the record back from the store and fails the test if it is absent.
        return operations.ofId(receipt.receiptId()).orElseThrow();
    }

    @Test
    void submitRunsTheChainAndStoresFinishedRecords() {
        TaskReceipt receipt = service.submit(new Hello("world"));

        assertEquals(List.of(new Hello("world"), new Bye("world")), handled);
        assertEquals(new Hello("world"), stored(receipt).task());
        // An interval from 1 to Long.MAX_VALUE covers any start time, so the query returns every
        // started record.
        List<TaskRecord> records = operations.list(TimeInterval.of(1L, Long.MAX_VALUE));
        // Two records: the Bye follow-up gets its own record beside the Hello's.
        assertEquals(2, records.size());
        records.forEach(record -> assertEquals(TaskStatus.FINISHED, record.taskStatus()));
    }

    @Test
    void failingHandlerLeavesRecordFailedWithRootCause() {
        TaskRecord record = stored(service.submit(new Hello("broken")));

        assertEquals(TaskStatus.FAILED, record.taskStatus());
        assertEquals("root cause", record.message());
        // Only one onFinished call: the failing handler's stream is empty, so no Bye runs.
        assertEquals(1, reasons.size());
        assertTrue(reasons.get(0) instanceof IllegalStateException);
    }

    @Test
    void unsupportedTaskIsCancelled() {
        TaskRecord record = stored(service.submit(new Unhandled()));

        assertEquals(TaskStatus.CANCELLED, record.taskStatus());
        assertEquals("no handler supports the task.", record.message());
        // The cancel path never calls a handler.
        assertTrue(handled.isEmpty());
    }

    @Test
    void redoRunsTheStoredRecordAgainUnderItsId() {
        // Stored directly as FAILED, standing for an earlier failed run that redo repeats.
        TaskRecord record = TaskRecord.newBuilder().task(new Bye("again")).taskStatus(TaskStatus.FAILED).build();
        operations.store(record);

        TaskReceipt receipt = service.redo(record.id());

        assertEquals(record.id(), receipt.receiptId());
        assertEquals(List.of(new Bye("again")), handled);
        assertEquals(TaskStatus.FINISHED, stored(receipt).taskStatus());
        // Still one document, because redo stores under the existing id. Bye ends the chain, so
        // nothing is added.
        assertEquals(1, template.getCollection("tasks").countDocuments());
    }

    @Test
    void redoOfUnknownIdThrows() {
        TaskRecordNotFoundException e = assertThrows(TaskRecordNotFoundException.class, () -> service.redo("missing"));
        assertEquals("20201", e.getMessage());
    }
}
