/*
 * Immutable acknowledgement handed back when a task is accepted, pairing a receipt id with an
 * epoch-millisecond timestamp. Callers outside the package can only create one through the static
 * factories, which validate both values before construction.
 */
package io.milemex.schdcenter.api;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.dayatang.utils.Assert;

public final class TaskReceipt implements Serializable {

    private static final long serialVersionUID = 5076133730378546810L;

    private String receiptId;

    private long receiptTime;

    /**
     * Package-private no-arg constructor leaves receiptId null and receiptTime 0, bypassing the
     * factory checks.
     */
    TaskReceipt() {
    }

    TaskReceipt(String receiptId, long receiptTime) {
        this.receiptId = receiptId;
        this.receiptTime = receiptTime;
    }

    public String receiptId() {
        return receiptId;
    }

    public long receiptTime() {
        return receiptTime;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Stamps the receipt with the current wall-clock time in milliseconds.
     */
    public static TaskReceipt of(String receiptId) {
        return of(receiptId, System.currentTimeMillis());
    }

    /**
     * A blank id, or a time of 0 or below, fails the Assert checks before any receipt is created.
     */
    public static TaskReceipt of(String receiptId, long receiptTime) {
        Assert.notBlank(receiptId, "receiptId must not be null or empty.");
        Assert.isTrue(receiptTime > 0, "receiptTime must gt 0.");
        return new TaskReceipt(receiptId, receiptTime);
    }
}
