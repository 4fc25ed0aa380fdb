package app.duration;

/**
 * A kotlin.time.Duration as Java code holds it: its raw long, which is the amount shifted left by one,
 * with the low bit set for milliseconds and clear for nanoseconds.
 */
public final class DurationValue {

    private DurationValue() {
    }

    public static long of(long raw) {
        return raw;
    }
}
