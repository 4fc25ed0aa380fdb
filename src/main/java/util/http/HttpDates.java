/*
 * Formats the current system time as an RFC 1123 HTTP date in GMT, with English day and month
 * names.
 */
package util.http;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

public class HttpDates {

    public static synchronized String currentHttpDate() {
        Date date = new Date(nowMillis());
        return formatDate(date);
    }

    private static String formatDate(Date date) {
        return httpDateFormat().format(date);
    }

    private static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A new SimpleDateFormat per call means no instance is shared between threads, and the
     * zero-offset zone keeps the output independent of the device's time zone.
     */
    private static DateFormat httpDateFormat() {
        DateFormat rfc1123 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        rfc1123.setTimeZone(new SimpleTimeZone(0, "GMT"));
        return rfc1123;
    }
}
