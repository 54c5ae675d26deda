/*
 * Thrown when a task record is missing, with error code "20201" and message "task handler not
 * found.".
 */
package io.milemex.schdcenter.api;

public class TaskRecordNotFoundException extends TaskException {

    private static final long serialVersionUID = -4859567550202324783L;

    public TaskRecordNotFoundException() {
        super("20201", "task handler not found.");
    }
}
