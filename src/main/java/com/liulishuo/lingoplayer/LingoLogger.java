package com.liulishuo.lingoplayer;

import android.util.Log;

/**
 * The players' log lines, written to the platform log under the caller's tag.
 */
final class LingoLogger {

    private LingoLogger() {
    }

    static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
