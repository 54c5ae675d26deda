// Stand-in for org.dayatang.utils, a library that no registry serves: only the members this project calls.
package org.dayatang.utils;

/**
 * Argument checks; each throws IllegalArgumentException with the given message.
 */
public final class Assert {

    private Assert() {
    }

    public static void notNull(Object object, String message) {
        isTrue(null != object, message);
    }

    public static void notBlank(String text, String message) {
        isTrue(null != text && !text.trim().isEmpty(), message);
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
