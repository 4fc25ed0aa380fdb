/*
 * Builds string keys by appending an index to "russell_progress_", so index 3 gives
 * "russell_progress_3" and -1 gives "russell_progress_-1".
 */
package com.liulishuo.russell.ui;

public final class ProgressKeysKt {
    public static final String progressKey(int index) {
        return buildProgressKey(index);
    }

    private static final String buildProgressKey(int index) {
        StringBuilder builder = (new StringBuilder()).append("russell_progress_");
        return builder.append(index).toString();
    }
}
