// Stand-in for io.atworkcommons, a library that no registry serves: only the members this project calls.
package io.atworkcommons;

/**
 * Unchecked platform error; the error code is its message. The args are not kept.
 */
public class PlatformException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public PlatformException(String errorCode) {
        this(errorCode, null, new Object[0]);
    }

    public PlatformException(String errorCode, Throwable cause) {
        this(errorCode, cause, new Object[0]);
    }

    public PlatformException(String errorCode, Object... args) {
        this(errorCode, null, args);
    }

    public PlatformException(String errorCode, Throwable cause, Object... args) {
        super(errorCode, cause);
    }
}
