/*
 * Static helpers that log to common.Logger under the tag "Net". Warnings and errors both use
 * Logger.report, with a null Throwable for warnings.
 */
package app.netlog;

import common.Logger;

public class NetLog {
    public static void logWarning(Object source, String msg, Object... args) {
        Logger.report("Net", source, null, msg, args);
    }

    public static void logError(Object source, Throwable e, String msg, Object... args) {
        Logger.report("Net", source, e, msg, args);
    }

    public static void logDebug(Object source, String msg, Object... args) {
        Logger.debug("Net", source, msg, args);
    }
}
