package com.liulishuo.share.model;

import java.io.Serializable;

/**
 * What a share sends: its way (1 text, 2 image, 5 video), texts and the image or link it carries.
 */
public abstract class ShareContent implements Serializable {

    public static final int WAY_TEXT = 1;
    public static final int WAY_PIC = 2;
    public static final int WAY_VIDEO = 5;

    private final int shareWay;
    private final String title;
    private final String content;
    private final String imageUrl;
    private final String url;

    protected ShareContent(int shareWay, String title, String content, String imageUrl, String url) {
        this.shareWay = shareWay;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public int getShareWay() {
        return shareWay;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getURL() {
        return url;
    }
}
