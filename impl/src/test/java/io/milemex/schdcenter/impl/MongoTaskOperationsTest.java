/*
 * Exercises MongoTaskOperations directly: a by-id round trip of every record field, listing by
 * start time, and removal by id. The raw template counts documents in the "tasks" collection to
 * show how many records actually exist.
 */
package io.milemex.schdcenter.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.atworkcommons.TimeInterval;
import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.api.TaskRecord;
import io.milemex.schdcenter.api.TaskStatus;

import java.util.List;

import org.junit.jupiter.api.Test;

class MongoTaskOperationsTest extends InMemoryMongoTest {

    record Hello(String name, int times) implements Task {
    }

    private TaskRecord startedAt(long startTime) {
        // A RUNNING record at the given start time. The time is also put in the task's name, so
        // each record holds a different task.
        return TaskRecord.newBuilder().task(new Hello("at " + startTime, 2)).taskStatus(TaskStatus.RUNNING)
                .startTime(startTime).build();
    }

    @Test
    void storedRecordIsFoundByIdWithItsFields() {
        TaskRecord record = TaskRecord.newBuilder().task(new Hello("world", 3)).taskStatus(TaskStatus.FAILED)
                .message("broke").startTime(10L).finishTime(20L).build();
        operations.store(record);
        // Storing the same record twice still leaves one document, so store replaces by id.
        operations.store(record);

        TaskRecord found = operations.ofId(record.id()).orElseThrow();
        assertEquals(record, found);
        assertEquals(TaskStatus.FAILED, found.taskStatus());
        assertEquals("broke", found.message());
        assertEquals(10L, found.startTime());
        assertEquals(20L, found.finishTime());
        // The task comes back as the Hello record type, with its int field intact.
        assertEquals(new Hello("world", 3), found.task());
        assertEquals(1, template.getCollection("tasks").countDocuments());
    }

    @Test
    void listReturnsRecordsStartedInHalfOpenInterval() {
        // Start times 999, 1000, 1500 and 2000 are tested against [1000, 2000). 999 is before the
        // begin and 2000 equals the excluded end, which leaves 1000 and 1500.
        TaskRecord before = startedAt(999L);
        TaskRecord atBegin = startedAt(1000L);
        TaskRecord inside = startedAt(1500L);
        TaskRecord atEnd = startedAt(2000L);
        List.of(before, atBegin, inside, atEnd).forEach(operations::store);

        List<TaskRecord> listed = operations.list(TimeInterval.of(1000L, 2000L));
        assertEquals(2, listed.size());
        assertTrue(listed.containsAll(List.of(atBegin, inside)));
    }

    @Test
    void removeDeletesById() {
        TaskRecord kept = startedAt(1L);
        TaskRecord removed = startedAt(2L);
        operations.store(kept);
        operations.store(removed);

        // The record passed holds only the id, so removal matches on id alone.
        operations.remove(TaskRecord.newBuilder().id(removed.id()).build());
        assertFalse(operations.ofId(removed.id()).isPresent());
        assertTrue(operations.ofId(kept.id()).isPresent());
    }
}
