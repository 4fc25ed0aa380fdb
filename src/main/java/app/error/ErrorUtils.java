/*
 * Throws a runtime exception in dev or debug builds; otherwise it passes the exception to report
 * without throwing.
 */
package app.error;

import app.config3.AppConfig2;

public class ErrorUtils {

  public static void rethrowIfStrict(RuntimeException e) {
    if (AppConfig2.isDevBuild() || AppConfig2.isDebugMode()) {
      throw e;
    } else {
      report(e);
    }
  }

  public static void report(Throwable e) {

  }

}
