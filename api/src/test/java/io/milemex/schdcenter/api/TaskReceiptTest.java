/*
 * Checks that TaskReceipt.of rejects a whitespace-only id and a zero time, and keeps a valid id as
 * receiptId.
 */
package io.milemex.schdcenter.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TaskReceiptTest {

    @Test
    void ofRefusesBlankIdAndTimeNotAboveZero() {
        assertThrows(IllegalArgumentException.class, () -> TaskReceipt.of(" ", 1L));
        // Zero is the boundary here, while 1L is accepted on the next line.
        assertThrows(IllegalArgumentException.class, () -> TaskReceipt.of("id", 0L));
        assertEquals("id", TaskReceipt.of("id", 1L).receiptId());
    }
}
