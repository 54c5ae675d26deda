/*
 * Stores, looks up, lists and deletes scheduled task records in MongoDB, converting each API
 * TaskRecord to and from a MongoTaskRecord document at the boundary. Lookup and removal match on
 * the document id, while listing selects documents whose start time falls in a given interval.
 */
package io.milemex.schdcenter.impl;

import io.atworkcommons.TimeInterval;
import io.milemex.schdcenter.api.TaskRecord;
import io.milemex.schdcenter.spi.TaskOperations;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.dayatang.utils.Assert;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * 基于MongoDB的任务操作类。
 */
public final class MongoTaskOperations implements TaskOperations {

    private static final String ID = "_id";
    /**
     * Must match the indexed startTime field name in MongoTaskRecord, or interval queries match
     * nothing.
     */
    private static final String START_TIME = "startTime";

    private final MongoOperations mongoOps;

    public MongoTaskOperations(MongoOperations mongoOps) {
        Assert.notNull(mongoOps, "mongoOps must not be null.");
        this.mongoOps = mongoOps;
    }

    @Override
    public Optional<TaskRecord> ofId(String taskId) {
        MongoTaskRecord record = mongoOps.findOne(forTaskIdQuery(taskId), MongoTaskRecord.class);
        // A missing document yields an empty Optional rather than null.
        return Optional.ofNullable(null != record ? record.toTaskRecord() : null);
    }

    @Override
    public List<TaskRecord> list(TimeInterval interval) {
        // The interval is half-open: with begin 100 and end 200, a record starting at 100 is
        // listed and one starting at 200 is not.
        List<MongoTaskRecord> records = mongoOps.find(Query.query(
                Criteria.where(START_TIME).gte(interval.begin())
                .lt(interval.end())),
                MongoTaskRecord.class);
        return records.stream().map(MongoTaskRecord::toTaskRecord).collect(Collectors.toList());
    }

    private Query forTaskIdQuery(String taskId) {
        return Query.query(Criteria.where(ID).is(taskId));
    }

    @Override
    public void store(TaskRecord taskRecord) {
        // Spring Data's save inserts or replaces by id, so storing a record with an existing id
        // overwrites it.
        mongoOps.save(MongoTaskRecord.from(taskRecord));
    }

    @Override
    public void remove(TaskRecord taskRecord) {
        // Only the id of the given record is used to select what is deleted.
        mongoOps.remove(forTaskIdQuery(taskRecord.id()), MongoTaskRecord.class);
    }
}
