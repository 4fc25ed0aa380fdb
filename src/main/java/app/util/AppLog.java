/*
 * Wraps android.util.Log. It builds tags from a class's simple name with a fixed sample_ prefix
 * and joins the message parts into one string before printing at the chosen level.
 */
package app.util;

import android.util.Log;

/**
 * 日志相关函数，封装了Log基础功能
 */

public class AppLog {
    /*
       tag 前缀 "sample_" 的长度，加上前缀后 tag 总长不超过 23
    */
    private static final int MAX_TAG_LENGTH = 7;

    public static String tagOf(Class<?> clazz) {
        String simpleName = clazz.getSimpleName();
        return truncateTag(simpleName);
    }

    public static String truncateTag(String originalTag) {
        // Names over 16 characters keep their first 15, so a 20-character name gives a
        // 22-character tag; a 16-character name stays whole, making 23.
        if (originalTag.length() > (23 - MAX_TAG_LENGTH)) {
            return  "sample_" + originalTag.substring(0, 23 - MAX_TAG_LENGTH - 1);
        }
        return "sample_" + originalTag;
    }

    /**
     * 用于打印 VERBOSE 级别信息
     */
    public static void verbose(String tag, Object... contents) {
        printLog(tag, Log.VERBOSE, null,contents);
    }


    /**
     * 用于打印调试信息
     */
    public static void debug(String tag, Object... contents) {
        printLog(tag, Log.DEBUG, null,contents);
    }


    public static void error(String tag, Object... contents) {
        printLog(tag, Log.ERROR, null,contents);
    }

    public static void printLog(String tag, int logLevel, Throwable throwable, Object... contents) {
        String msg;
        // A single part with no throwable is printed as String.valueOf of that part. Otherwise the
        // parts are joined without separators, so ("id=", 5) gives id=5, and a throwable appends a
        // newline and its stack trace.
        if (throwable != null || contents == null || contents.length != 1) {
            StringBuilder builder = new StringBuilder();
            if (contents != null) {
                for (Object content: contents) {
                    builder.append(content);
                }
            }
            if (throwable != null) {
                builder.append("\n");
                builder.append(Log.getStackTraceString(throwable));
            }
            msg = builder.toString();
        } else {
            msg = String.valueOf(contents[0]);
        }
        Log.println(logLevel, tag, msg);
    }

}
