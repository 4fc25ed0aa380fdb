/*
 * Bounds an integer to a range.
 */
package app.util2;

public final class MathUtils {

    /**
     * A value of 12 with range 0 to 10 gives 10.
     */
    public static final int clamp(int v, int min, int max) {
        return Math.min(max, Math.max(v, min));
    }

}
