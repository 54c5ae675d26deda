// Stand-in for io.atworkcommons, a library that no registry serves: only the members this project calls.
package io.atworkcommons;

/**
 * A begin and an end, in epoch milliseconds.
 */
public final class TimeInterval {

    private final long begin;

    private final long end;

    private TimeInterval(long begin, long end) {
        this.begin = begin;
        this.end = end;
    }

    public static TimeInterval of(long begin, long end) {
        return new TimeInterval(begin, end);
    }

    public long begin() {
        return begin;
    }

    public long end() {
        return end;
    }
}
