package com.liulishuo.lingoid;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

public class LingoID {

    /**
     * Shared by every instance and set only on success; once set, getOaid returns it without
     * starting the service.
     */
    private static String cachedOaid;

    private IdCallback callback = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Bound to the main looper, so every callback runs on the main thread.
     */
    private ResultReceiver resultReceiver = new ResultReceiver(mainHandler) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Codes as sent by FetchIDService: 0 started, 2 failed, 1 succeeded
            if (resultCode == 0) {
                notifyStart();
            } else if (resultCode == 2) {
                notifyError(resultData.getString("data"));
            } else if (resultCode == 1) {
                cachedOaid = resultData.getString("data");
                notifySuccess(cachedOaid);
            }
        }
    };

    private void notifyError(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    private void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    private void notifySuccess(String oaid) {
        if (callback != null) {
            callback.onSuccess(oaid);
        }
    }

    /**
     * Returns null while nothing is cached and the result comes later through the callback. Each
     * uncached call starts another fetch.
     */
    public String getOaid(Context context) {
        if (cachedOaid == null) {
            try {
                FetchIDService.startFetch(context, resultReceiver);
            } catch (Exception e) {
                notifyError(Log.getStackTraceString(e));
            }
            return null;
        } else {
            return cachedOaid;
        }
    }

    public void setCallback(IdCallback callback) {
        this.callback = callback;
    }

    public interface IdCallback {

        void onError(String message);

        void onStart();

        void onSuccess(String oaid);
    }

}
