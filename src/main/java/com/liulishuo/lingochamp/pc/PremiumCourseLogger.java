/*
 * Logging helpers tagged "PremiumCourse" that hand the caller object, format string and arguments
 * to Logger: info and debug go to their own Logger methods, warnings and errors to Logger.report,
 * which takes the optional throwable.
 */
package com.liulishuo.lingochamp.pc;

import common.Logger;

public class PremiumCourseLogger {

    public static void logInfo(Object o, String str, Object... args) {
        Logger.info("PremiumCourse", o, str, args);
    }

    public static void logWarn(Object o, String str, Object... args) {
        // A warning is a report with a null throwable.
        Logger.report("PremiumCourse", o, null, str, args);
    }

    public static void logError(Object o, Throwable throwable, String str, Object... args) {
        Logger.report("PremiumCourse", o, throwable, str, args);
    }

    public static void logDebug(Object o, String str, Object... args) {
        Logger.debug("PremiumCourse", o, str, args);
    }
}
