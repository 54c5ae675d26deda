/*
 * Entry point for submitting work or re-running a recorded task, both answered with a receipt.
 */
package io.milemex.schdcenter.api;

public interface TaskService {

    /**
     * 提交任务，并返回Receipt
     */
    TaskReceipt submit(Task task);

    /**
     * 重做recordId对应的任务
     */
    TaskReceipt redo(String taskRecordId);
}
