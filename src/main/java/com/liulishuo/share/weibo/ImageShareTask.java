/*
 * Background job that WeiboActionActivity starts on a new thread for share way 2. It loads the
 * content's image URL into a bitmap off the main thread, then posts the share step to the handler.
 */
package com.liulishuo.share.weibo;

import android.graphics.Bitmap;
import android.os.Handler;

import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.util.ShareImageLoader;

class ImageShareTask implements Runnable {
    final WeiboActionActivity activity;
    final ShareContent content;
    final Handler handler;

    ImageShareTask(WeiboActionActivity activity, ShareContent content, Handler handler) {
        this.activity = activity;
        this.content = content;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = ShareImageLoader.loadBitmap(activity, content.getImageUrl());
        // The activity's handler is bound to the main looper, so the share call runs on the main
        // thread.
        handler.post(new BitmapShareRunnable(this, bitmap));
    }
}
