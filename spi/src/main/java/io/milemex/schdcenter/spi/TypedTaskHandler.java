/*
 * Routes tasks by generic type: supports checks a task's runtime class against the T a subclass
 * binds, and handle casts unchecked and delegates to doHandle, so supports should pass before
 * handle is called.
 */
package io.milemex.schdcenter.spi;

import com.google.common.reflect.TypeToken;

import io.milemex.schdcenter.api.Task;

/**
 * 特定类型的任务，用于管理任务处理的管理能力
 */
public abstract class TypedTaskHandler<T extends Task> implements TaskHandler {

    private final TypeToken<T> token = new TypeToken<T>(getClass()) {
    };

    /**
     * 是否能够处理对应的任务, 不用再区分
     */
    public final boolean supports(Task task) {
        return token.isAssignableFrom(task.getClass());
    }

    public final TaskStream handle(Task task) {
        return doHandle((T) task);
    }

    protected abstract TaskStream doHandle(T task);

}
