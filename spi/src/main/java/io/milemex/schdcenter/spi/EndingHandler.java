/*
 * Makes handling terminal: doHandle runs endingHandle on the task, then returns an empty stream,
 * so no follow-up tasks are produced.
 */
package io.milemex.schdcenter.spi;

import io.milemex.schdcenter.api.Task;

/**
 * 收官的任务处理器，用于必须处理掉的任务
 */
public abstract class EndingHandler<T extends Task> extends TypedTaskHandler<T> {

    /**
     * 最终实现, 空串处理, 不需要额外处理
     */
    protected final TaskStream doHandle(T task) {
        endingHandle(task);
        return TaskStream.EMPTY;
    }

    protected abstract void endingHandle(T task);
}
