package com.liulishuo.russell.wechat

/**
 * A WeChat auth response that failed with an error code other than user cancellation.
 */
class WXAuthException(val code: Int, val msg: String?) :
    Exception("[WXAuthException code: $code, msg: $msg]"), WechatAuthMarker
