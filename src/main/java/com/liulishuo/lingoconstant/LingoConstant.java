package com.liulishuo.lingoconstant;

import android.content.Context;

/**
 * Native-backed helper; the static block loads the "lc" library before any native method can run.
 */
public class LingoConstant {

    private static boolean initialized;

    static {
        System.loadLibrary("lc");
    }

    public static byte[] fetchValue(byte[] input) {
        return internalGet(input);
    }

    /**
     * Calls the native init at most once per successful call; if internalInit throws, the flag
     * stays false and the next call retries.
     */
    public static void init(Context context) {
        if (!initialized) {
            internalInit(context);
            initialized = true;
        }
    }

    private static native byte[] internalGet(byte[] input);

    private static native void internalInit(Context context);
}
