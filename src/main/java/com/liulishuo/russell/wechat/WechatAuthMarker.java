package com.liulishuo.russell.wechat;

/**
 * Marker for WeChat-specific authentication errors.
 */
public interface WechatAuthMarker {
}
