/*
 * Static logging helpers that file every message under the "Alix" category, forwarding the caller
 * object, a format string and its arguments to the shared Logger.
 */
package com.liulishuo.lingochamp.alix;

import common.Logger;

public class AlixLogger {
    public static void logDebug(Object loggerObjectObj, String msgFormat, Object... others) {
        Logger.debug("Alix", loggerObjectObj, null, msgFormat, others);
    }

    public static void logError(Object loggerObjectObj, Throwable e, String msgFormat, Object... others) {
        Logger.debug("Alix", loggerObjectObj, e, msgFormat, others);
    }

    public static void logInfo(Object loggerObjectObj, String msgFormat, Object... others) {
        Logger.info("Alix", loggerObjectObj, msgFormat, others);
    }
}
