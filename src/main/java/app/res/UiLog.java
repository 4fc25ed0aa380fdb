/*
 * Forwards UI log calls to common.Logger under the fixed tag "UI", passing subject, message and
 * format arguments through unchanged.
 */
package app.res;

import common.Logger;

public class UiLog {

    public static void logInfo(Object subject, String message, Object... args) {
        Logger.info("UI", subject, message, args);
    }

    public static void logDebug(Object subject, String message, Object... args) {
        // The debug overload takes an extra argument, passed as null here, in the slot where
        // logError passes its Throwable.
        Logger.debug("UI", subject, null, message, args);
    }

    public static void logError(Object subject, Throwable error, String message, Object... args) {
        Logger.error("UI", subject, error, message, args);
    }

    public static void logWarning(Object subject, String message, Object... args) {
        Logger.warn("UI", subject, message, args);
    }

    public static void logVerbose(Object subject, String message, Object... args) {
        Logger.verbose("UI", subject, message, args);
    }
}
