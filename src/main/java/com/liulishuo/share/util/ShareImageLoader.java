package com.liulishuo.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a share's image on the calling (worker) thread: a web address is fetched, anything else is
 * read as a local file. Null when there is no image or it can't be read.
 */
public final class ShareImageLoader {

    private ShareImageLoader() {
    }

    public static Bitmap loadBitmap(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url);
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
