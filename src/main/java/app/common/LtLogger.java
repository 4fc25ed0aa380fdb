/*
 * Forwards info, debug and error logs to the common Logger under the fixed "LT" prefix; debug also
 * passes an extra null argument.
 */
package app.common;

import common.Logger;

public class LtLogger {
  public static void info(String channel, String category, Object... messages) {
    Logger.info("LT", channel, category, messages);
  }

  public static void debug(String channel, String category, Object... messages) {
    Logger.debug("LT", channel, null, category, messages);
  }

  public static void error(String channel, String category, Object... messages) {
    Logger.error("LT", channel, category, messages);
  }
}
