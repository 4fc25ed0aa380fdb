/*
 * Stand-in for the FileDownloader library (the maker's own downloader, not taken from a
 * registry): downloads each task's URL to its path over HTTP with OkHttp, on a worker thread,
 * and reports pending/started/progress/completed/paused/error to the task's listener on the main
 * thread (blockComplete on the worker thread, before completed). Only the members the app calls.
 */
package com.liulishuo.filedownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class FileDownloader {
    private static final FileDownloader INSTANCE = new FileDownloader();

    final OkHttpClient client = new OkHttpClient();
    final ExecutorService executor = Executors.newFixedThreadPool(3);
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Map<Integer, BaseDownloadTask> running = new ConcurrentHashMap<>();

    public static void setup(Context context) {
        // Nothing to prepare: the HTTP client and threads are created with the instance.
    }

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(this, url);
    }

    /**
     * Pauses the running task of this id; nothing happens when none runs.
     */
    public void pause(int id) {
        BaseDownloadTask task = running.get(id);
        if (task != null) {
            task.pause();
        }
    }

    /**
     * Pauses every running task that reports to this listener.
     */
    public void pause(FileDownloadListener listener) {
        List<BaseDownloadTask> tasks = new ArrayList<>(running.values());
        for (BaseDownloadTask task : tasks) {
            if (task.getListener() == listener) {
                task.pause();
            }
        }
    }
}
