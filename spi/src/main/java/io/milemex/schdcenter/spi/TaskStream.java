/*
 * Wraps a non-null task list as an iterable result of handling; iteration and splitting delegate
 * straight to that list.
 */
package io.milemex.schdcenter.spi;

import io.milemex.schdcenter.api.Task;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;

import org.dayatang.utils.Assert;

/**
 * 任务处理结果流
 *
 */
public class TaskStream implements Iterable<Task> {

    /**
     * Shared result for handlers that yield no follow-up tasks.
     */
    public static final TaskStream EMPTY = new TaskStream(Collections.emptyList());

    private final List<Task> tasks;

    TaskStream(List<Task> tasks) {
        Assert.notNull(tasks, "tasks must not be null.");
        this.tasks = tasks;
    }

    @Override
    public Iterator<Task> iterator() {
        return tasks.iterator();
    }

    @Override
    public Spliterator<Task> spliterator() {
        return tasks.spliterator();
    }

    public static TaskStream of(Task... tasks) {
        // Arrays.asList keeps the varargs array as a fixed-size backing list.
        return of(Arrays.asList(tasks));
    }

    public static TaskStream of(List<Task> tasks) {
        return new TaskStream(tasks);
    }
}
