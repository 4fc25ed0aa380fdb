/*
 * Fetches the remote config in a started service and hands each successful result to
 * PreFetchManager.postUpdate. Each start cancels the previous start's call before issuing a new
 * one. Errors are only logged.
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
import com.liulishuo.lingoweb.cache.PreFetchManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class FetchConfigService extends Service {

    private INetWork.Call call;

    public static void scheduleFetch(Context context) {
        try {
            Intent serviceIntent = new Intent(context, FetchConfigService.class);
            context.startService(serviceIntent);
        } catch (Exception e) {
            // A failure to start the service is logged, and that fetch is skipped.
            LingoWebLogger.e("scheduleFetch", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // A null intent returns without touching the pending call.
        if (intent == null) return Service.START_NOT_STICKY;
        if (call != null) {
            call.cancel();
        }
        // The observer that starts this service is registered by init only after a network is set.
        call = PreFetchManager.getInstance().getNetWork().fetchConfig(new INetWork.Callback<PreFetchConfig>() {
            @Override
            public void onError(Exception e) {
                LingoWebLogger.e("FetchConfigService fetch config error", e);
            }

            @Override
            public void onSuccess(PreFetchConfig result) {
                LingoWebLogger.d("FetchConfigService fetch config success");
                // postUpdate ignores a config equal to the current one, so repeated foreground
                // fetches with no change start no downloads.
                PreFetchManager.getInstance().postUpdate(result);
            }
        });
        return Service.START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
