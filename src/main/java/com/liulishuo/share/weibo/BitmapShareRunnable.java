/*
 * Runs on the handler's thread after ImageShareTask has loaded the image, and passes the task's
 * text and the loaded bitmap to shareAllInOne.
 */
package com.liulishuo.share.weibo;

import android.graphics.Bitmap;

class BitmapShareRunnable implements Runnable {
    final ImageShareTask task;
    final Bitmap bitmap;

    BitmapShareRunnable(ImageShareTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.activity.shareAllInOne(task.content.getContent(), bitmap);
    }
}
