package env;

import android.content.Context;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device facts that the analytics agent adds to its events.
 */
public final class DeviceEnv {
    private DeviceEnv() {
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.toLanguageTag();
    }

    /**
     * True when a su binary is on one of the usual paths.
     */
    public static boolean isJailbroken() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offset of the default time zone from UTC, in whole hours.
     */
    public static int getTimezone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    /**
     * Now, in seconds since the epoch.
     */
    public static long getTime() {
        return System.currentTimeMillis() / 1000;
    }
}
