/*
 * Scheduling-center error type built on PlatformException, identified by a string error code. Each
 * message-taking constructor passes a two-element array to the parent: the message first, then the
 * whole params array or list as one element, not spread out.
 */
package io.milemex.schdcenter.api;

import io.atworkcommons.PlatformException;

import java.util.List;

public class TaskException extends PlatformException {

    private static final long serialVersionUID = -3987897532516561416L;

    /**
     * With no arguments the error code is "20200", which is also the base code the not-found
     * subclass differs from.
     */
    public TaskException() {
        super("20200");
    }

    public TaskException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    /**
     * With no params, the second element is an empty array rather than null.
     */
    public TaskException(String errorCode, String message, Object... params) {
        super(errorCode, new Object[]{message, params});
    }

    public TaskException(String errorCode, String message, List<Object> params) {
        super(errorCode, new Object[]{message, params});
    }

    public TaskException(String errorCode, Throwable cause, String message, Object... params) {
        super(errorCode, cause, new Object[]{message, params});
    }

    public TaskException(String errorCode, Throwable cause, String message, List<Object> params) {
        super(errorCode, cause, new Object[]{message, params});
    }
}
