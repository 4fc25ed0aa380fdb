package common;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

/**
 * The app's log: every call names a module or tag (a string, a class or the calling object),
 * then the message parts. A throwable among the parts is logged with its stack trace; a message
 * followed by more parts is a format string for them. Debug and verbose lines are written only in
 * debug or dev builds once {@link #init} has been called.
 */
public final class Logger {

  private static boolean verbose = true;
  private static String userId;

  private Logger() {
  }

  public static void init(Context context, boolean devBuild, boolean debugMode, Object httpClientBuilder) {
    verbose = devBuild || debugMode;
  }

  public static void setUserId(String id) {
    userId = id;
  }

  public static void v(Object... parts) { write(Log.VERBOSE, parts); }

  public static void verbose(Object... parts) { write(Log.VERBOSE, parts); }

  public static void trace(Object... parts) { write(Log.VERBOSE, parts); }

  public static void d(Object... parts) { write(Log.DEBUG, parts); }

  public static void debug(Object... parts) { write(Log.DEBUG, parts); }

  public static void log(Object... parts) { write(Log.DEBUG, parts); }

  public static void logAlternate(Object... parts) { write(Log.DEBUG, parts); }

  public static void logWithThrowable(Object... parts) { write(Log.DEBUG, parts); }

  public static void i(Object... parts) { write(Log.INFO, parts); }

  public static void info(Object... parts) { write(Log.INFO, parts); }

  public static void notice(Object... parts) { write(Log.INFO, parts); }

  public static void w(Object... parts) { write(Log.WARN, parts); }

  public static void warn(Object... parts) { write(Log.WARN, parts); }

  public static void warning(Object... parts) { write(Log.WARN, parts); }

  public static void e(Object... parts) { write(Log.ERROR, parts); }

  public static void error(Object... parts) { write(Log.ERROR, parts); }

  public static void report(Object... parts) { write(Log.ERROR, parts); }

  /** Writes one line at the given android.util.Log priority. */
  public static void write(int priority, Object... parts) {
    if (priority < Log.INFO && !verbose) {
      return;
    }
    List<Object> flat = new ArrayList<>();
    flatten(parts, flat);
    String tag = flat.isEmpty() ? "App" : tagOf(flat.remove(0));
    Throwable throwable = null;
    List<Object> words = new ArrayList<>();
    for (Object part : flat) {
      if (throwable == null && part instanceof Throwable) {
        throwable = (Throwable) part;
      } else if (part != null || !words.isEmpty()) {
        // A null right after the tag is an absent throwable or subject, not a word.
        words.add(part);
      }
    }
    String message = message(words);
    if (userId != null) {
      message = "[" + userId + "] " + message;
    }
    if (throwable != null) {
      message = message + '\n' + Log.getStackTraceString(throwable);
    }
    Log.println(priority, tag, message);
  }

  private static void flatten(Object[] parts, List<Object> out) {
    if (parts == null) {
      return;
    }
    for (Object part : parts) {
      if (part instanceof Object[]) {
        flatten((Object[]) part, out);
      } else {
        out.add(part);
      }
    }
  }

  private static String tagOf(Object tag) {
    if (tag instanceof String) {
      return (String) tag;
    }
    if (tag instanceof Class) {
      return ((Class<?>) tag).getSimpleName();
    }
    return tag == null ? "null" : tag.getClass().getSimpleName();
  }

  private static String message(List<Object> words) {
    // A format string is the last string that has a % in it, and the parts after it are its args.
    for (int i = words.size() - 1; i >= 0; i--) {
      Object word = words.get(i);
      if (word instanceof String && ((String) word).indexOf('%') >= 0 && i < words.size() - 1) {
        try {
          String formatted = String.format((String) word, words.subList(i + 1, words.size()).toArray());
          return join(words.subList(0, i)) + (i > 0 ? " " : "") + formatted;
        } catch (IllegalFormatException ignored) {
          break;
        }
      }
    }
    return join(words);
  }

  private static String join(List<Object> words) {
    StringBuilder sb = new StringBuilder();
    for (Object word : words) {
      if (sb.length() > 0) {
        sb.append(' ');
      }
      sb.append(word);
    }
    return sb.toString();
  }
}
