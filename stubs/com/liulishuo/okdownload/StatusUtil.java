// Stand-in for the download library's status helper (the maker's own, not taken from a registry): a download
// counts as completed when its file is on disk and not empty.
package com.liulishuo.okdownload;

import java.io.File;

public class StatusUtil {

  public enum Status {
    COMPLETED, UNKNOWN
  }

  public static boolean isCompleted(String url, String parentPath, String fileName) {
    return getStatus(url, parentPath, fileName) == Status.COMPLETED;
  }

  public static Status getStatus(String url, String parentPath, String fileName) {
    File file = new File(parentPath, fileName);
    return file.isFile() && file.length() > 0 ? Status.COMPLETED : Status.UNKNOWN;
  }
}
