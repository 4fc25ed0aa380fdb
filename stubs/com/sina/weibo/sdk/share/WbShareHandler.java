/*
 * Stand-in for the Weibo SDK's share handler (the version the share code is written against is not
 * served by Maven Central): hands the message to the Weibo app (package com.sina.weibo) with
 * startActivityForResult; the app's answer comes back to the activity's onActivityResult and is
 * handed to doResultIntent, which tells the callback: "errCode" 0 shared, 1 cancelled, else failed;
 * no answer is a cancel.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.io.ByteArrayOutputStream;

public class WbShareHandler {
    public static final int REQUEST_CODE_SHARE = 765;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent("com.sina.weibo.action.sdk.SHARE").setPackage("com.sina.weibo");
        if (message.textObject != null) intent.putExtra("text", message.textObject.text);
        if (message.imageObject != null && message.imageObject.image != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            message.imageObject.image.compress(Bitmap.CompressFormat.PNG, 100, png);
            intent.putExtra("image", png.toByteArray());
        }
        activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || !data.hasExtra("errCode")) {
            callback.onWbShareCancel();
            return;
        }
        int errCode = data.getIntExtra("errCode", -1);
        if (errCode == 0) callback.onWbShareSuccess();
        else if (errCode == 1) callback.onWbShareCancel();
        else callback.onWbShareFail();
    }
}
