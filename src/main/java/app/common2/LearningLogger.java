package app.common2;

import app.logcore.ModuleLogger;

/**
 * Every entry is tagged with the Learning domain.
 */
public class LearningLogger {

  private static final String domain = "Learning";

  public static void logDebug(Object what, String format, Object... args) {
    ModuleLogger.debug(domain, what, format, args);
  }

  public static void logInfo(Object what, String format, Object... args) {
    // Info entries go through the error channel with no throwable attached.
    ModuleLogger.error(domain, what, null, format, args);
  }

  public static void logException(Object what, Throwable e, String format, Object... args) {
    ModuleLogger.error(domain, what, e, format, args);
  }

  public static void logWarning(Object what, String format, Object... args) {
    ModuleLogger.warning(domain, what, format, args);
  }
}
