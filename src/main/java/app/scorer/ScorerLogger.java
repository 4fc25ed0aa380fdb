/*
 * Routes info and error logs to the common Logger under the fixed "Scorer" prefix, passing the tag
 * and category through.
 */
package app.scorer;

import common.Logger;

public class ScorerLogger {
  public static void info(String tag, String category, Object... messages) {
    Logger.info("Scorer", tag, category, messages);
  }

  public static void error(String tag, String category, Object... messages) {
    Logger.error("Scorer", tag, category, messages);
  }
}
