package calrivan;

import androidx.annotation.NonNull;

public class Log2 {
    public interface LogSink {
        void debug(String t, String m);

        void error(String t, String m, Throwable h);
    }

    @NonNull
    private static LogSink sink = new LogSink() {
        @Override public void debug(String t, String m) { }

        @Override public void error(String t, String m, Throwable h) { }
    };

    public static void debug(String t, String m) {
        sink.debug(t, m);
    }

    public static void error(String t, String m, Throwable h) {
        sink.error(t, m, h);
    }
}
