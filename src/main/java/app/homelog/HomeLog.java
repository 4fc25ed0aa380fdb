/*
 * Static helpers that log to common.Logger under the tag "Home". Info and debug map to Logger.info
 * and Logger.debug, while warnings and errors both map to Logger.report.
 */
package app.homelog;

import common.Logger;

public class HomeLog {
    public static void logInfo(Object source, String msg, Object... args) {
        Logger.info("Home", source, msg, args);
    }

    public static void logWarning(Object source, String msg, Object... args) {
        // Warnings use the same report call as errors, with null in place of a Throwable.
        Logger.report("Home", source, null, msg, args);
    }

    public static void logError(Object source, Throwable e, String msg, Object... args) {
        Logger.report("Home", source, e, msg, args);
    }

    public static void logDebug(Object source, String msg, Object... args) {
        Logger.debug("Home", source, msg, args);
    }
}
