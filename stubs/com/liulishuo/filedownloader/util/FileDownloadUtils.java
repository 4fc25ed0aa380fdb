/*
 * Stand-in for the FileDownloader library's utilities (see ../FileDownloader.java): the one
 * FileDownloadLog uses.
 */
package com.liulishuo.filedownloader.util;

import java.util.Locale;

public class FileDownloadUtils {
    public static String formatString(String msg, Object... args) {
        return String.format(Locale.ENGLISH, msg, args);
    }
}
