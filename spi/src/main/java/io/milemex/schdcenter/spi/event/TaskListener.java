package io.milemex.schdcenter.spi.event;

import io.milemex.schdcenter.api.TaskRecord;

/**
 * 任务监听器
 */
public interface TaskListener {
    /**
     * 任务提交之后被处理
     *
     * @param taskRecord 任务记录
     */
    void onCommitted(TaskRecord taskRecord);

    /**
     * 任务开始执行的时候触发
     *
     * @param taskRecord 任务对象
     */
    void onStarted(TaskRecord taskRecord);

    /**
     * 任务执行完了(不论是否执行异常)，自动触发
     *
     * @param taskRecord 任务
     * @param reason     执行异常
     */
    void onFinished(TaskRecord taskRecord, Throwable reason);

    /**
     * 任务被取消之后需要触发的操作
     *
     * @param taskRecord 任务对象
     * @param reason     终止原因
     */
    void onCancelled(TaskRecord taskRecord, String reason);
}
