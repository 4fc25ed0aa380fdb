/*
 * Stand-in for the FileDownloader library's task (see FileDownloader.java): one URL downloaded to
 * one path.
 */
package com.liulishuo.filedownloader;

import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseDownloadTask {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final FileDownloader downloader;
    private final String url;
    private final int id = NEXT_ID.getAndIncrement();
    private final SparseArray<Object> keyedTags = new SparseArray<>();
    private String path;
    private Object tag;
    private FileDownloadListener listener;
    private int autoRetryTimes;
    private volatile boolean paused;
    private volatile Call call;

    BaseDownloadTask(FileDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseDownloadTask setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseDownloadTask setTag(int key, Object tag) {
        keyedTags.put(key, tag);
        return this;
    }

    public BaseDownloadTask setAutoRetryTimes(int times) {
        this.autoRetryTimes = times;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public Object getTag(int key) {
        return keyedTags.get(key);
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getTargetFilePath() {
        return path;
    }

    public FileDownloadListener getListener() {
        return listener;
    }

    /**
     * Queues the download and returns the task's id. A task already running is not started twice.
     */
    public int start() {
        if (downloader.running.putIfAbsent(id, this) != null) {
            post(() -> listener.warn(this));
            return id;
        }
        paused = false;
        post(() -> listener.pending(this, 0, 0));
        downloader.executor.execute(this::run);
        return id;
    }

    public boolean pause() {
        paused = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        return true;
    }

    private void run() {
        int attemptsLeft = autoRetryTimes;
        while (true) {
            try {
                download();
                return;
            } catch (Throwable e) {
                if (paused) {
                    finishPaused();
                    return;
                }
                if (attemptsLeft-- > 0) {
                    continue;
                }
                downloader.running.remove(id);
                post(() -> listener.error(this, e));
                return;
            }
        }
    }

    private void download() throws Throwable {
        call = downloader.client.newCall(new Request.Builder().url(url).build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            long total = body != null ? body.contentLength() : 0;
            post(() -> listener.started(this));
            File target = new File(path);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long soFar = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (paused) {
                        throw new IOException("paused");
                    }
                    out.write(buffer, 0, read);
                    soFar += read;
                    final int so = (int) soFar;
                    final int to = (int) Math.max(total, soFar);
                    post(() -> listener.progress(this, so, to));
                }
            }
        }
        listener.blockComplete(this);
        downloader.running.remove(id);
        post(() -> listener.completed(this));
    }

    private void finishPaused() {
        downloader.running.remove(id);
        File file = path != null ? new File(path) : null;
        final int so = file != null && file.exists() ? (int) file.length() : 0;
        post(() -> listener.paused(this, so, so));
    }

    private void post(Runnable runnable) {
        if (listener != null) {
            downloader.mainHandler.post(runnable);
        }
    }
}
