package com.liulishuo.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a share's image on the calling (worker) thread: a web address is fetched, a content URI is
 * read through the context's content resolver, anything else is read as a local file. Null when
 * there is no image or it can't be read.
 */
public final class ShareImageLoader {

    private ShareImageLoader() {
    }

    public static Bitmap loadBitmap(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("content://")) {
            return BitmapFactory.decodeFile(url);
        }
        try (InputStream in = url.startsWith("content://")
                ? context.getContentResolver().openInputStream(Uri.parse(url)) : new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
