/*
 * Forwards info and debug messages to Logger under the LoginLog tag, passing sender, pattern and
 * arguments.
 */
package com.liulishuo.lingochamp.login;

import common.Logger;

public class LoginLog {

    public static void logInfo(Object sender, String pattern, Object... args) {
        Logger.info("LoginLog", sender, pattern, args);
    }

    public static void logDebug(Object sender, String pattern, Object... args) {
        Logger.debug("LoginLog", sender, null, pattern, args);
    }
}
