package io.milemex.schdcenter.spi;

import io.atworkcommons.TimeInterval;
import io.milemex.schdcenter.api.TaskRecord;

import java.util.List;
import java.util.Optional;

/**
 * 计划操作
 *
 */
public interface TaskOperations {

    /**
     * 根据计划标识提取计划
     *
     * @param taskId 计划标识
     * @return 计划
     */
    Optional<TaskRecord> ofId(String taskId);

    /**
     * 找出给定时间区间下的所有计划
     *
     * @param timeInterval 时间区间
     * @return 给定时间区间下的所有计划
     */
    List<TaskRecord> list(TimeInterval timeInterval);

    /**
     * 保存给定的计划
     *
     * @param taskRecord 任务
     */
    void store(TaskRecord taskRecord);

    /**
     * 删除给定的计划
     *
     * @param record 待删除的计划
     */
    void remove(TaskRecord record);

}
