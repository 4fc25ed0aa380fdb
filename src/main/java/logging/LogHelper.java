/*
 * Forwards each call to Logger.log, with the fixed string "Mine" as its first argument.
 */
package logging;

import common.Logger;

public class LogHelper {
    public static void log(Object marker, String message, Object ... arguments) {
        Logger.log("Mine", marker, message, arguments);
    }
}
