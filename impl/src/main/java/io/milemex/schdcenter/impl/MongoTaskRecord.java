/*
 * Defines the shape of a task record document in the "tasks" collection and copies all six fields
 * one to one between it and the API TaskRecord. Reads go through toTaskRecord and writes through
 * from.
 */
package io.milemex.schdcenter.impl;

import io.milemex.schdcenter.api.Task;
import io.milemex.schdcenter.api.TaskRecord;
import io.milemex.schdcenter.api.TaskStatus;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 保存在MongoDB的已调度任务记录。
 */
@Document(collection = "tasks")
public class MongoTaskRecord {

    /**
     * Maps to MongoDB's _id, which MongoTaskOperations matches for lookup and removal.
     */
    @Id
    String id;

    String message;
    Task task;
    TaskStatus taskStatus;

    /**
     * Indexed because listing queries select documents by a range of startTime.
     */
    @Indexed
    long startTime;
    long finishTime;

    TaskRecord toTaskRecord() {
        return TaskRecord.newBuilder()
                .id(id)
                .message(message)
                .task(task)
                .taskStatus(taskStatus)
                .startTime(startTime)
                .finishTime(finishTime)
                .build();
    }

    /**
     * Every field is copied as is, so the stored id is the TaskRecord's own id.
     */
    static MongoTaskRecord from(TaskRecord taskRecord) {
        MongoTaskRecord result = new MongoTaskRecord();
        result.id = taskRecord.id();
        result.task = taskRecord.task();
        result.taskStatus = taskRecord.taskStatus();
        result.message = taskRecord.message();
        result.startTime = taskRecord.startTime();
        result.finishTime = taskRecord.finishTime();
        return result;
    }
}
