/*
 * Stand-in for the FileDownloader library's listener (see FileDownloader.java): the callbacks a
 * task reports, on the main thread except blockComplete.
 */
package com.liulishuo.filedownloader;

public abstract class FileDownloadListener {

    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected void started(BaseDownloadTask task) {
    }

    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /**
     * Runs on the download thread once the file is written, before completed; a throw turns the
     * task into an error.
     */
    protected void blockComplete(BaseDownloadTask task) throws Throwable {
    }

    protected abstract void completed(BaseDownloadTask task);

    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(BaseDownloadTask task, Throwable e);

    protected abstract void warn(BaseDownloadTask task);
}
