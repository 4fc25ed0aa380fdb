/*
 * Gives the current time and the default time zone's raw offset in whole hours. Also defines a
 * date format enum whose constants map to integer codes and back.
 */
package com.liulishuo.brick.util;

import enumutil.IntValued;
import enumutil.IntValuedLookup;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DateTimeHelper {

  static {
    new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
  }

  public static long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  public static int rawOffsetHours() {
    // Integer division truncates toward zero, so 19800000 ms (5.5 h) gives 5 and -12600000 ms
    // gives -3; the raw offset ignores daylight saving.
    return TimeZone.getDefault().getRawOffset() / 3600000;
  }

  public enum Fmt implements IntValued {
    FULL_DATE {
      public int toInt() {
        return 1;
      }
    },
    DATE {
      public int toInt() {
        return 2;
      }
    };

    /**
     * Built once when the enum class initialises, from each constant's toInt code.
     */
    private static Map<Integer, Fmt> formatLookup = IntValuedLookup.buildMap(Fmt.class);

    /**
     * Returns the map's entry for the code; Map.get gives null for a key it lacks.
     */
    public static Fmt valueOf(int value) {
      return formatLookup.get(value);
    }
  }
}
