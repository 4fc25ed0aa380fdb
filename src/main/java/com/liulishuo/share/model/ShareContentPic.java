package com.liulishuo.share.model;

/**
 * An image share: the image is a local path, a content URI or an http URL.
 */
public class ShareContentPic extends ShareContent {

    public ShareContentPic(String imageUrl, String content, String title) {
        super(WAY_PIC, title, content, imageUrl, null);
    }
}
