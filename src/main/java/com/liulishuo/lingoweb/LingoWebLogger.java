/*
 * Routes debug, info and error calls to one replaceable Logger. By default that is AndroidLogger,
 * which writes to Logcat with the tag LingoWeb, and setting the logger to null silences all
 * output.
 */
package com.liulishuo.lingoweb;

import android.util.Log;

/**
 * LingoWeb中使用的Logger
 */
public class LingoWebLogger {
    public interface Logger {
        public void log(int level, String content, Throwable e);
    }

    public static class AndroidLogger implements Logger {
        private static final int MAX_LOG_LENGTH = 4000;

        @Override
        public void log(int level, String content, Throwable e) {
            // Levels outside VERBOSE to ERROR, ASSERT included, are written at DEBUG.
            if (level < Log.VERBOSE || level > Log.ERROR) {
                level = Log.DEBUG;
            }
            if (e != null) {
                content += '\n' + Log.getStackTraceString(e);
            }
            // Split by line, then ensure each line can fit into Log's maximum length.
            for (int i = 0, length = content.length(); i < length; i++) {
                // Each pass takes one line, and the loop's i++ then steps over that line's
                // newline.
                int newline = content.indexOf('\n', i);
                newline = newline != -1 ? newline : length;
                do {
                    // Cuts long lines into pieces of at most 4000 chars, so a 9000-char line
                    // prints as 4000, 4000 and 1000.
                    int end = Math.min(newline, i + MAX_LOG_LENGTH);
                    Log.println(level, "LingoWeb", content.substring(i, end));
                    i = end;
                } while (i < newline);
            }
        }
    }

    private static Logger sLogger;

    static {
        sLogger = new AndroidLogger();
    }

    public static void d(String content) {
        log(Log.DEBUG, content, null);
    }

    public static void e(String content, Throwable e) {
        log(Log.ERROR, content, e);
    }

    public static void i(String content) {
        log(Log.INFO, content, null);
    }

    public static void log(int level, String content, Throwable e) {
        // Reading the field into a local keeps a concurrent setLogger(null) from making the call
        // fail after the null check.
        Logger logger = sLogger;
        if (logger != null) {
            logger.log(level, content, e);
        }
    }

    public static synchronized void setLogger(Logger logger) {
        sLogger = logger;
    }
}
