/*
 * Saves objects as Gson JSON strings in SharedPreferences under a key and reads them back as a
 * given class. getInstance lazily creates one shared store on the "defaultstore" file and ignores
 * the Context on later calls. The public constructor opens any named file.
 */
package com.liulishuo.brick.vendor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PrefsStore {
    private SharedPreferences prefs;

    private static PrefsStore instance;

    public static PrefsStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new PrefsStore(ctx, "defaultstore");
        }
        return instance;
    }


    public PrefsStore(Context ctx, String prefstore) {
        prefs = ctx.getSharedPreferences(prefstore, Context.MODE_PRIVATE);
    }

    public <T> T getObject(String key, Class<T> type) {
        T object = null;
        try {
            // Parse errors are printed and null is returned.
            object = new Gson().fromJson(prefs.getString(key, ""), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public void putObject(String key, Object object) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            editor.putString(key, new Gson().toJson(object));
            // apply commits in memory at once and writes to disk asynchronously.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
