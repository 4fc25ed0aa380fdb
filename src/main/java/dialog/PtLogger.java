/*
 * Thin wrappers that send log calls to common.Logger under the fixed tag "PT". logPlain uses the
 * throwable variant with a null throwable.
 */
package dialog;

import common.Logger;

public class PtLogger {
    public static void log(final String methodName, final String format, final Object... args) {
        Logger.log("PT", methodName, format, args);
    }

    public static void logPlain(final String methodName, final String format, final Object... args) {
        Logger.logWithThrowable("PT", methodName, null, format, args);
    }

    /**
     * Passes the throwable on so Logger can record it with the message.
     */
    public static void logWithThrowable(final String methodName, final Throwable throwable, final String format, final Object... args) {
        Logger.logWithThrowable("PT", methodName, throwable, format, args);
    }

    public static void logAlternate(final String methodName, final String format, final Object... args) {
        Logger.logAlternate("PT", methodName, format, args);
    }
}
