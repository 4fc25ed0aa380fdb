/*
 * Stand-in for the FileDownloader library's queue set (see FileDownloader.java): starts a group
 * of tasks with one listener.
 */
package com.liulishuo.filedownloader;

import java.util.ArrayList;
import java.util.List;

public class FileDownloadQueueSet {
    private final FileDownloadListener listener;
    private final List<BaseDownloadTask> tasks = new ArrayList<>();
    private int autoRetryTimes;

    public FileDownloadQueueSet(FileDownloadListener listener) {
        this.listener = listener;
    }

    public FileDownloadQueueSet downloadTogether(List<BaseDownloadTask> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        return this;
    }

    public FileDownloadQueueSet setAutoRetryTimes(int times) {
        this.autoRetryTimes = times;
        return this;
    }

    public void start() {
        for (BaseDownloadTask task : tasks) {
            task.setListener(listener).setAutoRetryTimes(autoRetryTimes).start();
        }
    }
}
