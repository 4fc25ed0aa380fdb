/*
 * Forwards log calls to common.Logger, fixing the module name to CcCenter and passing the
 * vertical, message and arguments through unchanged.
 */
package app.center;

import common.Logger;

public class CcLog {

    private static final String MODULE_NAME = "CcCenter";

    public static void info(String vertical, String message, Object... contents) {
        Logger.info(MODULE_NAME, vertical, message, contents);
    }

    /**
     * Goes through Logger.log with a null throwable, the same entry point error uses with a real
     * one.
     */
    public static void debug(String vertical, String message, Object... contents) {
        Logger.log(MODULE_NAME, vertical, null, message, contents);
    }

    /**
     * The throwable is passed on as given; a null here makes the call identical to debug.
     */
    public static void error(String vertical, Throwable throwable, String message, Object... contents) {
        Logger.log(MODULE_NAME, vertical, throwable, message, contents);
    }

    public static void warn(String vertical, String message, Object... contents) {
        Logger.warn(MODULE_NAME, vertical, message, contents);
    }

    public static void trace(String vertical, String message, Object... contents) {
        Logger.trace(MODULE_NAME, vertical, message, contents);
    }

    public static void notice(String vertical, String message, Object... contents) {
        Logger.notice(MODULE_NAME, vertical, message, contents);
    }
}
