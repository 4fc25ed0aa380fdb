/*
 * Formats numbers for display and reads the device's default time zone, through static methods
 * that share only a suffix table filled once at class load.
 */
package app.util2;

import java.text.DecimalFormat;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;

public class FormatUtils {

    private static final NavigableMap<Long, String> SUFFIXES_BY_MAGNITUDE = new TreeMap<>();

    static {
        SUFFIXES_BY_MAGNITUDE.put(1_000L, "k");
        SUFFIXES_BY_MAGNITUDE.put(1_000_000L, "M");
        SUFFIXES_BY_MAGNITUDE.put(1_000_000_000L, "G");
        SUFFIXES_BY_MAGNITUDE.put(1_000_000_000_000L, "T");
        SUFFIXES_BY_MAGNITUDE.put(1_000_000_000_000_000L, "P");
        SUFFIXES_BY_MAGNITUDE.put(1_000_000_000_000_000_000L, "E");
    }

    public static String formatDecimal(float val) {
        // The pattern keeps at most one fractional digit and drops a trailing zero, so 2.0f gives
        // "2" and 2.46f gives "2.5".
        DecimalFormat format = new DecimalFormat("0.#");
        return format.format(val);
    }

    public static String getTimeZoneId(){
        return TimeZone.getDefault().getID();
    }

    public static int getRawOffsetSeconds(){
        // The raw offset ignores daylight saving and is in milliseconds, so 3600000 becomes 3600.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

}
