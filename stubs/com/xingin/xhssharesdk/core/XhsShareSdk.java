// Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), which no registry serves: only the
// members the app calls. Notes go to the Xiaohongshu app as an ACTION_SEND intent.
package com.xingin.xhssharesdk.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

public class XhsShareSdk {

    /** The error code given when the Xiaohongshu app can't take the note. */
    public static final int ERROR_NO_APP = -20400001;

    private static String appKey;
    private static XhsShareCallback shareCallback;

    public static void registerApp(Context context, String key, XhsShareGlobalConfig config, Object registerCallback) {
        appKey = key;
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }

    public static void shareNote(Context context, XhsNote note) {
        String sessionId = appKey + ":" + System.currentTimeMillis();
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(XhsShareSdkTools.XHS_PACKAGE)
                .putExtra(Intent.EXTRA_TITLE, note.getTitle())
                .putExtra(Intent.EXTRA_TEXT, note.getContent())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String media = note.getMediaUrl();
        if (media != null) {
            intent.setType(note.getVideoInfo() != null ? "video/*" : "image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(media));
        } else {
            intent.setType("text/plain");
        }
        XhsShareCallback callback = shareCallback;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError2(sessionId, ERROR_NO_APP, -1, "Xiaohongshu is not installed", e);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(sessionId);
        }
    }
}
