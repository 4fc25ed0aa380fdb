/* Stand-in for the Weibo SDK's share message parts (see WbShareHandler): the image of a share. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
