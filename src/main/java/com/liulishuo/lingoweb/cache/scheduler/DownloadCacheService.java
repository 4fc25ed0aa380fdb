/*
 * Runs package downloads for a config inside a started service. scheduleDownload sends the config
 * as a serializable extra. Each start cancels the calls and thread left from the previous start,
 * then runs a new DownloadRunnable on its own thread. Every network call it issues goes through
 * subscribe, so a later start or onDestroy can cancel it.
 */
package com.liulishuo.lingoweb.cache.scheduler;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.liulishuo.lingoweb.LingoWebLogger;
import com.liulishuo.lingoweb.cache.INetWork;
import com.liulishuo.lingoweb.cache.PreFetchConfig;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class DownloadCacheService extends Service {

    private Thread thread;
    private List<INetWork.Call> callList = new ArrayList<>();

    public static void scheduleDownload(Context context, PreFetchConfig config) {
        try {
            Intent serviceIntent = new Intent(context, DownloadCacheService.class);
            serviceIntent.putExtra("PreFetchConfig", config);
            // A failure to start the service is logged and dropped, so that config is not
            // downloaded.
            context.startService(serviceIntent);
        } catch (Exception e) {
            LingoWebLogger.e("scheduleDownload", e);
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // A null intent returns without cancelling any running download.
        if (intent == null) return Service.START_NOT_STICKY;
        // Cancelling first means only the latest config keeps downloading; the new thread may
        // still wait on DownloadRunnable's lock until the old run returns.
        cancelDownload();
        PreFetchConfig preFetchConfig = (PreFetchConfig) intent.getSerializableExtra("PreFetchConfig");

        LingoWebLogger.d("DownloadCacheService onStartCommand");
        if (preFetchConfig != null) {
            Runnable runnable = new DownloadRunnable(preFetchConfig) {
                @Override
                protected void add(INetWork.Call call) {
                    // Includes calls made later from network callbacks, so nested calls can be
                    // cancelled too.
                    subscribe(call);
                }
            };
            thread = new Thread(runnable, "DownloadCacheDispatchThread");
            thread.start();
        }
        return Service.START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        cancelDownload();
        super.onDestroy();
    }

    private synchronized void subscribe(INetWork.Call call) {
        callList.add(call);
    }

    /**
     * Empties the list and cancels each call, then interrupts and forgets the dispatch thread;
     * subscribe shares this lock, so no call slips in between.
     */
    private synchronized void cancelDownload() {
        LingoWebLogger.d("DownloadCacheService cancel download");
        INetWork.Call[] calls = callList.toArray(new INetWork.Call[]{});
        callList.clear();
        for (INetWork.Call call : calls) {
            call.cancel();
        }
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

}
