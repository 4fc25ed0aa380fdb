/*
 * Shares a ShareContent to Weibo through WbShareHandler. The content comes from saved state or
 * from the intent extra written by start2, and without it the activity finishes at once.
 * startShareWeibo registers the app and switches on the share way. Text is shared directly, while
 * both image ways load the bitmap on a new thread through ImageShareTask or ImageShareAltTask and
 * return to the main thread to call shareAllInOne. The SDK result comes back through
 * onActivityResult and the WbShareCallback methods, which report a code to ShareCallbackReporter
 * and finish.
 */
package com.liulishuo.share.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.util.ShareCallbackReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import res.ShareStrings;

public class WeiboActionActivity extends Activity implements WbShareCallback {
    /**
     * Created in onCreate only when share content was found; the methods that use it assume this
     * has happened.
     */
    private WbShareHandler shareHandler;
    private ShareContent shareContent;

    // 统一分享接口
    final void shareAllInOne(String text, Bitmap img) {
        Log.i("WeiboActionActivity", "allInOneShare: ");
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Null or empty text leaves textObject unset, so an image-only message is sent; a null
        // bitmap gives a text-only message.
        if (!TextUtils.isEmpty(text)) {
            TextObject textObject = new TextObject();
            textObject.text = text;
            weiboMessage.textObject = textObject;
        }
        if (img != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(img);
            weiboMessage.imageObject = imageObject;
        }
        shareHandler.shareMessage(weiboMessage, false);
    }

    public static void start2(Context context, ShareContent shareContent) {
        Intent intent = new Intent(context, WeiboActionActivity.class);
        // The key must match the one that onCreate and onSaveInstanceState use, and onCreate reads
        // the value back with getSerializableExtra.
        intent.putExtra("param_share_content", shareContent);
        context.startActivity(intent);
    }

    private void shareMusic(ShareContent shareContent) {
        // Always throws; startShareWeibo catches the exception for share way 4 and reports a
        // failure.
        throw new IllegalStateException("微博暂不支持分享音乐");
    }

    private void shareImageAsync(ShareContent shareContent) {
        // The handler is bound to the main looper, so the image loads on the new thread and the
        // follow-up share call runs on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new ImageShareTask(this, shareContent, handler)).start();
    }

    private void shareText(ShareContent shareContent) {
        shareAllInOne(shareContent.getContent(), null);
    }

    private void shareImageAltAsync(ShareContent shareContent) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new ImageShareAltTask(this, shareContent, handler)).start();
    }

    private void startShareWeibo() {
        Log.i("WeiboActionActivity", "startShareWeibo: ");
        if (shareContent == null) {
            finish();
            return;
        }

        // Registration happens before every branch, including the synchronous text share.
        shareHandler.registerApp();

        // Example: a share way of 3 starts ImageShareAltTask; any value outside 1 to 4 is logged
        // and closes the activity without a success, fail or cancel report.
        switch (shareContent.getShareWay()) {
            case 1:
                shareText(shareContent);
                break;
            case 2:
                shareImageAsync(shareContent);
                break;
            case 3:
                shareImageAltAsync(shareContent);
                break;
            case 4:
                // Way 4 turns the thrown exception into onWbShareFail, which shows a toast,
                // reports -1 and finishes.
                try {
                    shareMusic(shareContent);
                } catch (IllegalStateException e) {
                    Log.e("WeiboActionActivity", "share music failed", e);
                    onWbShareFail();
                }
                break;
            default:
                Log.e("WeiboActionActivity", "unknown share way: " + shareContent.getShareWay());
                finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources suppress the closing transition on every finish path.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK parses the returned intent and calls one of the WbShareCallback methods; finish
        // is called here only if that callback has not already finished the activity.
        shareHandler.doResultIntent(data, this);
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WeiboActionActivity", "onCreate: ");
        // Saved state takes priority over the intent, so a recreated activity keeps the same
        // content.
        if (savedInstanceState != null) {
            try {
                shareContent = (ShareContent) savedInstanceState.getSerializable("param_share_content");
            } catch (Throwable t) {
                // ignore unreadable saved state
            }
        }
        if (shareContent == null) {
            try {
                shareContent = (ShareContent) getIntent().getSerializableExtra("param_share_content");
            } catch (Throwable t) {
                // ignore unreadable intent extra
            }
        }
        if (shareContent != null) {
            // 创建微博分享接口实例
            shareHandler = new WbShareHandler(this);
            startShareWeibo();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Reports -3 whenever the activity is destroyed, including after a callback below has
        // already reported 0, -1 or -2.
        ShareCallbackReporter.notifyResult(this, -3);
        super.onDestroy();
    }

    /**
     * Back presses are ignored, so the activity closes only through finish calls.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        try {
            if (shareContent != null) {
                outState.putSerializable("param_share_content", shareContent);
            }
        } catch (Throwable t) {
            // ignore failures while saving state
        }

        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onWbShareCancel() {
        Log.i("WeiboActionActivity", "onWbShareCancel: ");
        Toast.makeText(this, getString(ShareStrings.shareCancelled), Toast.LENGTH_SHORT).show();
        // Cancel reports -2, failure -1 and success 0.
        ShareCallbackReporter.notifyResult(this, -2);
        finish();
    }

    @Override
    public void onWbShareFail() {
        Log.i("WeiboActionActivity", "onWbShareFail: ");
        Toast.makeText(this, getString(ShareStrings.shareFailed), Toast.LENGTH_SHORT).show();
        ShareCallbackReporter.notifyResult(this, -1);
        finish();
    }

    @Override
    public void onWbShareSuccess() {
        Log.i("WeiboActionActivity", "onWbShareSuccess: ");
        Toast.makeText(this, getString(ShareStrings.shareSucceeded), Toast.LENGTH_SHORT).show();
        ShareCallbackReporter.notifyResult(this, 0);
        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
