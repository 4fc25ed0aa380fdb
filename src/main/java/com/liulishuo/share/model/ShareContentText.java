package com.liulishuo.share.model;

/**
 * A plain text share.
 */
public class ShareContentText extends ShareContent {

    public ShareContentText(String content) {
        super(WAY_TEXT, null, content, null, null);
    }
}
