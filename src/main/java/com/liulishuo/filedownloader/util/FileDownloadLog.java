/*
 * Provides static logging helpers that all funnel into one method, which prints through
 * android.util.Log only at WARN or above unless the public NEED_LOG switch is set. The tag is
 * "FileDownloader." plus the simple class name of the object or Class passed as loggerObj. The
 * message comes from FileDownloadUtils.formatString applied to the format and arguments.
 */
package com.liulishuo.filedownloader.util;

import android.util.Log;

/**
 * 记录LOG的工具类
 */
public class FileDownloadLog {

    private final static String TAG      = "FileDownloader.";

    // 强制LOG打印，忽略等级。
    public static       boolean NEED_LOG = false;

    public static void v(Object loggerObj, String message, Object... args) {
        log(Log.VERBOSE, loggerObj, message, args);
    }

    public static void d(Object loggerObj, String message, Object... args) {
        log(Log.DEBUG, loggerObj, message, args);
    }

    public static void i(Object loggerObj, String message, Object... args) {
        log(Log.INFO, loggerObj, message, args);
    }

    public static void w(Object loggerObj, String message, Object... args) {
        log(Log.WARN, loggerObj, message, args);
    }


    public static void e(Object loggerObj, String message, Object... args) {
        log(Log.ERROR, loggerObj, message, args);
    }

    public static void e(Object loggerObj, Throwable e, String message, Object... args) {
        log(Log.ERROR, loggerObj, e, message, args);
    }

    private static void log(int priority, Object loggerObj,
                            String format, Object... args) {
        log(priority, loggerObj, null, format, args);
    }

    private static void log(int priority, Object loggerObj,
                            Throwable e, String format, Object... args) {
        // Android levels rise from VERBOSE 2 to ERROR 6, so with NEED_LOG false a d call (3) is
        // dropped while w (5) and e (6) print.
        if (priority >= Log.WARN || NEED_LOG) {
            final String tag = getTag(loggerObj);
            final String msg = FileDownloadUtils.formatString(format, args);
            Log.println(priority, tag, msg);
            if (e != null) {
                // The throwable goes to standard error through printStackTrace rather than under
                // the Log tag, and only when the message itself passed the level check.
                e.printStackTrace();
            }
        }
    }

    private static String getTag(final Object loggerObj) {
        final Class logClass;
        // Passing a Class lets static code log too; e.g. FileDownloadLog.class gives the tag
        // "FileDownloader.FileDownloadLog".
        if (loggerObj instanceof Class) {
            logClass = (Class) loggerObj;
        } else {
            logClass = loggerObj.getClass();
        }

        // just return simple name.
        return TAG + logClass.getSimpleName();
    }
}
