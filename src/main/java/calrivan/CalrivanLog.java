/*
 * Static logging front that forwards every debug and error call to a single LogSink.
 */
package calrivan;

import androidx.annotation.NonNull;

public class CalrivanLog {
    public interface LogSink {
        void debug(String tag, String message);

        void error(String tag, String message, Throwable throwable);
    }

    /**
     * The default sink has empty bodies, so calls through CalrivanLog produce no output while it
     * is in place.
     */
    @NonNull
    private static LogSink sink = new LogSink() {
        @Override public void debug(String tag, String message) { }

        @Override public void error(String tag, String message, Throwable throwable) { }
    };

    public static void debug(String tag, String message) {
        sink.debug(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        sink.error(tag, message, throwable);
    }
}
