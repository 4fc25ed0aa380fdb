/*
 * Packs an elapsed count and a one-bit flag into one long by doubling the count and adding the
 * flag, then passes the result through DurationValue.of; also scales seconds to microseconds.
 */
package app.duration;

public final class IdEncoder {
    public static final long encodeSequence(long elapsed, int sequence) {
        return packSequence(elapsed, sequence);
    }

    public static final long encodeEnd(long elapsed) {
        return packEnd(elapsed);
    }

    public static final long secondsToMicros(long seconds) {
        return toMicros(seconds);
    }

    private static final long packSequence(long elapsed, int sequence) {
        return DurationValue.of((elapsed << 1) + sequence);
    }

    /**
     * For elapsed 5 this packs 11, the same value encodeSequence(5, 1) gives.
     */
    private static final long packEnd(long elapsed) {
        return DurationValue.of((elapsed << 1) + 1);
    }

    /**
     * Results past the long range wrap silently, which starts above about 9.2e12 seconds.
     */
    private static final long toMicros(long seconds) {
        return seconds * 1_000_000L;
    }
}
