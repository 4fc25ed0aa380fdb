/*
 * Checked exception with a fixed message, tagged with WechatAuthMarker so handlers can recognise
 * it by type.
 */
package com.liulishuo.russell.wechat;

import kotlin.Metadata;

@Metadata
public final class WechatNotInstalledException extends Exception implements WechatAuthMarker {
    public WechatNotInstalledException() {
        super("Wechat is not installed on your device");
    }
}
