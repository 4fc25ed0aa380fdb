package dialog;

import common.Logger;

/**
 * Every call is logged under the tag "PT"; logPlain goes through logWithThrowable with no
 * throwable.
 */
public class PtLogger {
    public static void log(final String methodName, final String format, final Object... array) {
        Logger.log("PT", methodName, format, array);
    }

    public static void logPlain(final String methodName, final String format, final Object... array) {
        Logger.logWithThrowable("PT", methodName, null, format, array);
    }

    public static void logWithThrowable(final String methodName, final Throwable thr, final String format, final Object... array) {
        Logger.logWithThrowable("PT", methodName, thr, format, array);
    }

    public static void logAlternate(final String methodName, final String format, final Object... array) {
        Logger.logAlternate("PT", methodName, format, array);
    }
}
