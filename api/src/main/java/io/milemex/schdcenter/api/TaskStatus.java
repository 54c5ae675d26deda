/*
 * Lifecycle states of a TaskRecord: builders start at INIT and mark methods set the rest.
 */
package io.milemex.schdcenter.api;

public enum TaskStatus {
    INIT,
    COMMITTED,
    RUNNING,
    FINISHED,
    FAILED,
    CANCELLED
}
