/*
 * Cancellation error tagged as AuthCancellable and WechatAuthMarker. msg "back" yields the message
 * "[WXAuthCancellation code: -2, msg: back]", with the code fixed in the text.
 */
package com.liulishuo.russell.wechat;

import com.liulishuo.russell.AuthCancellable;

import kotlin.Metadata;

@Metadata
public final class WXAuthCancelledException extends Exception implements AuthCancellable, WechatAuthMarker {
    public final String getMsg() {
        return this.msg;
    }

    public WXAuthCancelledException(String msg) {
        super("[WXAuthCancellation code: -2, msg: " + msg + ']');
        this.msg = msg;
    }

    private final String msg;
}
