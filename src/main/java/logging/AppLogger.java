package logging;

import android.util.Log;

import common.Logger;

/** The app-wide log: writes through {@link Logger}, with the same arguments (tag, message parts). */
public final class AppLogger {

  private AppLogger() {
  }

  public static void v(Object... parts) { Logger.write(Log.VERBOSE, parts); }

  public static void d(Object... parts) { Logger.write(Log.DEBUG, parts); }

  public static void debug(Object... parts) { Logger.write(Log.DEBUG, parts); }

  public static void log(Object... parts) { Logger.write(Log.DEBUG, parts); }

  public static void logFormat(Object... parts) { Logger.write(Log.DEBUG, parts); }

  public static void i(Object... parts) { Logger.write(Log.INFO, parts); }

  public static void info(Object... parts) { Logger.write(Log.INFO, parts); }

  public static void w(Object... parts) { Logger.write(Log.WARN, parts); }

  public static void warn(Object... parts) { Logger.write(Log.WARN, parts); }

  public static void e(Object... parts) { Logger.write(Log.ERROR, parts); }

  public static void error(Object... parts) { Logger.write(Log.ERROR, parts); }
}
