/*
 * Static helpers that forward messages to common.Logger, each tagged with the fixed "Learning"
 * domain, so callers pass only the subject object, a format string and its arguments.
 */
package app.common2;

import common.Logger;

public class LearningLogger {

  private static final String domain = "Learning";

  public static void logDebug(Object what, String format, Object... args) {
    Logger.debug(domain, what, format, args);
  }

  public static void logInfo(Object what, String format, Object... args) {
    Logger.error(domain, what, null, format, args);
  }

  public static void logException(Object what, Throwable e, String format, Object... args) {
    Logger.error(domain, what, e, format, args);
  }

  public static void logWarning(Object what, String format, Object... args) {
    Logger.warning(domain, what, format, args);
  }
}
