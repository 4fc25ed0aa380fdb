/*
 * Reports a fixed feature switch: isEnabled always returns false, because the flag is a constant.
 */
package app.duration;

public final class FeatureFlags {
    private static final boolean enabled = false;

    static {
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
