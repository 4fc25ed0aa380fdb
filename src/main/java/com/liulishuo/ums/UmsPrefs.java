/*
 * Persists collector settings in the "umsconfig" SharedPreferences: host, batch and heartbeat
 * intervals, two stop flags, batch size and a generated temporary user id. Getters apply defaults
 * and, for intervals, a 5000 ms minimum. Setters write synchronously with commit, so a following
 * getter sees the new value.
 */
package com.liulishuo.ums;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class UmsPrefs {
    private SharedPreferences prefs;
    private String defaultHost;

    public UmsPrefs(Context context, String defaultHost) {
        this.prefs = context.getSharedPreferences("umsconfig", Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(defaultHost)) {
            // Built-in host used when the caller passes none.
            this.defaultHost = "https://collector.example";
        } else {
            this.defaultHost = defaultHost;
        }
    }

    /**
     * Default 10000 ms with a 5000 ms minimum, so a stored 1000 returns 5000.
     */
    public long getBatchInterval() {
        long defaultValue = 10000L;
        long interval = this.prefs.getLong("ums.interval.batch", defaultValue);
        return Math.max(interval, 5000L);
    }

    public String getDataCollectUrl() {
        String host = getHost();
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = "https://" + host;
        }
        return host.endsWith("/") ? host + "data_collect" : host + "/data_collect";
    }

    public long getHeartbeatInterval() {
        // Default 60000 ms, with the same 5000 ms minimum.
        return Math.max(this.prefs.getLong("ums.interval.heartbeat", 60000L), 5000L);
    }

    public String getHost() {
        return this.prefs.getString("ums.host", this.defaultHost);
    }

    public String getTempUserId() {
        return getOrCreateTempUserId(false);
    }

    /**
     * Returns the stored id unless it is empty or forceCreate is set. A new id is "tmp_" plus the
     * 32 hex digits of a random UUID, committed at once so later reads return it.
     */
    public String getOrCreateTempUserId(boolean forceCreate) {
        String userId = this.prefs.getString("ums.user.tempid", "");
        if (forceCreate || TextUtils.isEmpty(userId)) {
            userId = "tmp_" + UUID.randomUUID().toString().replace("-", "");
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("ums.user.tempid", userId);
            editor.commit();
        }
        return userId;
    }

    public boolean isStopped() {
        return this.prefs.getBoolean("ums.stop", false);
    }

    public boolean isHeartbeatStopped() {
        return this.prefs.getBoolean("ums.stop.stopheartbeat", false);
    }

    public void setBatchInterval(long value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong("ums.interval.batch", value);
        editor.commit();
    }

    public void setBatchSize(int value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // Saved as a long under "ums.batch.size".
        editor.putLong("ums.batch.size", (long) value);
        editor.commit();
    }

    public void setHeartbeatInterval(long value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong("ums.interval.heartbeat", value);
        editor.commit();
    }

    public void setHost(String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("ums.host", value);
        editor.commit();
    }

    public void setStop(boolean stop) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("ums.stop", stop);
        editor.commit();
    }

    public void setHeartbeatStop(boolean heartbeatStopped) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("ums.stop.stopheartbeat", heartbeatStopped);
        editor.commit();
    }
}
