// Stand-in for the maker's download library (com.liulishuo.okdownload): the status look-ups that the
// asset storage calls. A task counts as completed when its file is on disk in full.
package com.liulishuo.okdownload;

import java.io.File;

public class StatusUtil {
    public enum Status { COMPLETED, UNKNOWN }

    public static boolean isCompleted(String url, String parentPath, String filename) {
        File file = new File(parentPath, filename);
        return file.isFile() && file.length() > 0;
    }

    public static Status getStatus(String url, String parentPath, String filename) {
        return isCompleted(url, parentPath, filename) ? Status.COMPLETED : Status.UNKNOWN;
    }
}
