package logging;

import android.util.Log;

import common.Logger;

/** The log of the shared helpers: writes through {@link Logger}, with the same arguments (tag, message parts). */
public final class LcLogger {

  private LcLogger() {
  }

  public static void debug(Object... parts) { Logger.write(Log.DEBUG, parts); }

  public static void info(Object... parts) { Logger.write(Log.INFO, parts); }

  public static void warn(Object... parts) { Logger.write(Log.WARN, parts); }

  public static void error(Object... parts) { Logger.write(Log.ERROR, parts); }

  public static void logError(Object... parts) { Logger.write(Log.ERROR, parts); }
}
