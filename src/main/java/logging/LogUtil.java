package logging;

import android.util.Log;

import common.Logger;

/** The log of the web pages: writes through {@link Logger}, with the same arguments (tag, message parts). */
public final class LogUtil {

  private LogUtil() {
  }

  public static void d(Object... parts) { Logger.write(Log.DEBUG, parts); }

  public static void debug(Object... parts) { Logger.write(Log.DEBUG, parts); }

  public static void i(Object... parts) { Logger.write(Log.INFO, parts); }

  public static void info(Object... parts) { Logger.write(Log.INFO, parts); }

  public static void error(Object... parts) { Logger.write(Log.ERROR, parts); }

  public static void exception(Object... parts) { Logger.write(Log.ERROR, parts); }
}
