// Stand-in for io.atworkcommons, a library that no registry serves: only the members this project calls.
package io.atworkcommons.logging;

import org.slf4j.LoggerFactory;

/**
 * Hands on to SLF4J: {} placeholders, and a trailing Throwable is logged with its stack trace.
 */
public final class Loggers {

    private static final Loggers ME = new Loggers();

    private Loggers() {
    }

    public static Loggers me() {
        return ME;
    }

    public void debug(Class<?> clazz, String message, Object... args) {
        LoggerFactory.getLogger(clazz).debug(message, args);
    }

    public void info(Class<?> clazz, String message, Object... args) {
        LoggerFactory.getLogger(clazz).info(message, args);
    }

    public void warn(Class<?> clazz, String message, Object... args) {
        LoggerFactory.getLogger(clazz).warn(message, args);
    }
}
