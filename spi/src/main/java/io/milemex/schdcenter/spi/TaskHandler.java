package io.milemex.schdcenter.spi;

import io.milemex.schdcenter.api.Task;

/**
 * 任务处理器
 *
 */
public interface TaskHandler {

    /**
     * 处理器是否能处理该任务
     *
     * @param task 任务
     * @return 是否可以处理
     */
    boolean supports(Task task);

    /**
     * 处理任务
     *
     * @param task 任务
     * @return 任务串
     */
    TaskStream handle(Task task);
}
