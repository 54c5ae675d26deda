// Stand-in for io.atworkcommons, a library that no registry serves: only the members this project calls.
package io.atworkcommons;

import java.util.UUID;

public final class UUIDGenerator {

    private UUIDGenerator() {
    }

    /**
     * A new random UUID string at each call.
     */
    public static String nextUUID() {
        return UUID.randomUUID().toString();
    }
}
