/*
 * Keeps the analytics client talking to its server from background threads. A config thread loads
 * settings into the shared UmsPrefs, and once a host is stored, startTasks launches a heartbeat
 * loop and an upload loop that drains cached data files. All three loops watch networkAvailable,
 * which the constructor seeds and a connectivity receiver refreshes before calling startTasks
 * again. startTasks is synchronized and starts a thread only when the previous one of its kind is
 * absent or finished, so repeated broadcasts do not stack duplicate loops.
 */
package com.liulishuo.ums;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.brick.util.FileUtils;
import com.liulishuo.brick.util.NetWorkHelper;
import com.liulishuo.brick.util.OnlineHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import umsutil.UmsHttp;
import umsutil.UmsResponse;
import umsutil.UmsUtils;

public class OnLineAction {
    private UmsEnvironment agent = null;

    private boolean networkAvailable = false;

    private ConfigInfoTask configTask = null;
    private HeartBeatTask heartBeatTask;
    private UploadDataTask uploadTask;
    /**
     * Starts at 0 so the first heartbeat check passes, since now minus 0 exceeds any configured
     * interval.
     */
    private long lastHeartBeatTime = 0;
    private UmsPrefs config = null;

    /**
     * Tries loadConfig up to five times, sleeping one minute after each failure, and stops early
     * when the network or online state drops. On success it calls startTasks, which sees this
     * thread still alive and starts only the heartbeat and upload loops.
     */
    class ConfigInfoTask extends Thread {
        private int retryCount;

        @Override
        public void run() {
            retryCount = 0;
            while (networkAvailable && isOnline() && retryCount < 5) {
                Log.d(TAG, "ConfigInfoTask.Thread.do");
                if (loadConfig(agent.getAppId())) {
                    startTasks();
                    break;
                } else {
                    try {
                        Thread.sleep(60 * 1000);
                    } catch (Exception e) {
                    }
                    retryCount++;
                }
            }
            Log.d(TAG, "ConfigInfoTask.Thread.Finish");
        }
    }

    class HeartBeatTask extends Thread {
        @Override
        public void run() {
            Log.d(TAG, "BeartBeatTask.Thread.Run");
            while (networkAvailable && isOnline()) {
                sendHeartBeat();
                try {
                    Thread.sleep(config.getHeartbeatInterval());
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
            Log.d(TAG, "BeartBeatTask.Thread.Finish");
        }
    }

    class UploadDataTask extends Thread {
        @Override
        public void run() {
            Log.d(TAG, "UploadDataTask.Thread.Run");
            // i starts at 1 and rises before each upload, so one thread makes at most ten attempts
            // and stops early once no cached file remains. Only a failed round waits ten seconds
            // before the next.
            int i = 1;
            while (i <= 10 && networkAvailable) {
                if (!hasPendingData()) {
                    break;
                }
                i = i + 1;
                if (!uploadCachedData()) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
            Log.d(TAG, "UploadDataTask.Thread.Finish");
        }
    }

    private static final String TAG = "UMS.OnLineAction";

    OnLineAction(UmsEnvironment umsAgent) {
        agent = umsAgent;
        config = new UmsPrefs(agent.getApplication(), agent.getAppSecret());
        networkAvailable = NetWorkHelper.isNetworkAvailable(agent.getApplication());
        registerNetworkReceiver();
    }

    /**
     * Copies each key present in the response into config and leaves absent keys unchanged. A null
     * response or a JSON type error returns false so ConfigInfoTask retries, while a response
     * without host still returns true.
     */
    private boolean loadConfig(String appId) {
        JSONObject obj = UmsHttp.fetchJson(appId + "?platform=android");
        if (obj == null) {
            return false;
        }
        try {
            if (obj.has("host")) {
                config.setHost(obj.getString("host"));
            }
            if (obj.has("batch_size")) {
                config.setBatchSize(obj.getInt("batch_size"));
            }
            if (obj.has("batch_interval")) {
                // Seconds in the response become milliseconds: a batch_interval of 30 is stored as
                // 30000.
                config.setBatchInterval(obj.getLong("batch_interval") * 1000);
            }
            if (obj.has("heartbeat_interval")) {
                config.setHeartbeatInterval(obj.getLong("heartbeat_interval") * 1000);
            }
            if (obj.has("stop")) {
                config.setStop(obj.getBoolean("stop"));
            }
            if (obj.has("stop_heartbeat")) {
                config.setHeartbeatStop(obj.getBoolean("stop_heartbeat"));
            }
            return true;
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            return false;
        }
    }

    // 返回 false 表示本轮上传未完成，调用方稍后重试
    private boolean uploadCachedData() {
        // A missing file is skipped, an empty one is deleted, and one accepted with status 0 is
        // deleted so it is not sent twice.
        final ArrayList<String> fileList = UmsUtils.listFiles(agent.getFileDir());
        if (fileList != null && fileList.size() > 0) {
            for (final String item : fileList) {
                if (new File(item).exists()) {
                    try {
                        String data = UmsUtils.readFile(agent.getApplication(), item);
                        if (TextUtils.isEmpty(data)) {
                            FileUtils.delete(item);
                            continue;
                        }
                        UmsResponse result = UmsHttp.post(config.getDataCollectUrl(), data);
                        if (result.getStatus() == 0) {
                            FileUtils.delete(item);
                        } else {
                            // A non-zero status ends this round, leaving this and later files on
                            // disk for a retry.
                            processResponse(result);
                            return false;
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, e.toString(), e);
                        // A file whose read or post throws is deleted and never retried.
                        FileUtils.delete(item);
                    }
                }
            }
        }
        return true;
    }


    private boolean hasPendingData() {
        ArrayList<String> fileList = UmsUtils.listFiles(agent.getFileDir());
        return fileList != null && fileList.size() > 0;
    }

    /**
     * Asks the agent for a URL built from the failed response and sends it when non-empty; errors
     * are only logged.
     */
    private void processResponse(UmsResponse result) {
        try {
            String url = agent.getUploadUrl(result);
            if (!TextUtils.isEmpty(url)) {
                UmsHttp.send(url);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    private void sendHeartBeat() {
        // With a 60000 ms interval, a call 59000 ms after the last heartbeat sends nothing.
        if (isOnline() && System.currentTimeMillis() - lastHeartBeatTime > config.getHeartbeatInterval()) {
            Log.d(TAG, "heartBeat.start");
            // Stamped before the host check, so a missing host still defers the next try by one
            // interval.
            lastHeartBeatTime = System.currentTimeMillis();
            JSONObject uploadData = agent.buildUploadPayload();
            String data = uploadData.toString();
            if (config.getHost() == null || "".equals(config.getHost())) {
                return;
            }
            UmsHttp.post(config.getDataCollectUrl(), data);
            if (UmsAgent.getInstance().isDebug()){
                Log.d("LLS_UMS_LOG", "do heartbeat action");
            }
        }
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Loops that read this flag as false end on their own; startTasks, called just
                // after, restarts them when it is true again.
                networkAvailable = NetWorkHelper.isNetworkAvailable(agent.getApplication());
                if (!config.isStopped()) {
                    startTasks();
                }
            }
        };
        agent.getApplication().registerReceiver(receiver, intentFilter);
    }

    private boolean isOnline() {
        return OnlineHelper.isOnline(agent.getApplication());
    }

    UmsPrefs getConfig() {
        return config;
    }

    synchronized void startTasks() {
        if (!networkAvailable || config.isStopped()) {
            return;
        }

        // configTask is assigned only here; a new config thread is created only after the previous
        // one has finished without a host being stored.
        if (configTask == null || (!configTask.isAlive() && TextUtils.isEmpty(config.getHost()))) {
            configTask = new ConfigInfoTask();
            configTask.start();
        }
        // Heartbeat and upload need the host stored by loadConfig. Until then only the config
        // thread runs, and its success calls back here.
        if (TextUtils.isEmpty(config.getHost())) {
            return;
        }
        // stop_heartbeat disables only this loop; uploads still start.
        if (!config.isHeartbeatStopped() && (heartBeatTask == null || !heartBeatTask.isAlive())) {
            heartBeatTask = new HeartBeatTask();
            heartBeatTask.start();
        }

        if (uploadTask == null || !uploadTask.isAlive()) {
            uploadTask = new UploadDataTask();
            uploadTask.start();
        }
    }

    boolean isNetworkAvailable() {
        return networkAvailable;
    }
}
