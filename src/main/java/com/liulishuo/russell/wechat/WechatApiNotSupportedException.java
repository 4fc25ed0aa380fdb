/*
 * Checked exception with a fixed message, tagged with WechatAuthMarker so handlers can recognise
 * it by type.
 */
package com.liulishuo.russell.wechat;

import kotlin.Metadata;

@Metadata
public final class WechatApiNotSupportedException extends Exception implements WechatAuthMarker {
    public WechatApiNotSupportedException() {
        super("Wechat api is not supported on your device");
    }
}
