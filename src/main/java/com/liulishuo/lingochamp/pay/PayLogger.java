/*
 * Logging helpers that tag every message with "Pay": info goes to Logger.info, while warnings and
 * errors both go to Logger.report, warnings passing a null throwable.
 */
package com.liulishuo.lingochamp.pay;

import common.Logger;

public class PayLogger {

    public static void logInfo(Object o, String format, Object... obj) {
        Logger.info("Pay", o, format, obj);
    }

    public static void logWarn(Object o, String format, Object... obj) {
        Logger.report("Pay", o, null, format, obj);
    }

    public static void logError(Object o, Throwable error, String format, Object... obj) {
        Logger.report("Pay", o, error, format, obj);
    }

}
