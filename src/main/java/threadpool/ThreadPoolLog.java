/*
 * Debug logger that formats with the English locale and stays silent until enabled is set to true.
 */
package threadpool;

import android.util.Log;

import java.util.Locale;

public final class ThreadPoolLog {
    public static boolean enabled;

    public static void debug(String tag, String format, Object... args) {
        if (enabled) {
            Log.d(tag, String.format(Locale.ENGLISH, format, args));
        }
    }
}
