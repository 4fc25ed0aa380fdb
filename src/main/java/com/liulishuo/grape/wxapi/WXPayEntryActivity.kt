/*
 * Supplies the WeChat app id to the inherited payment handler, reading it from AppKeys.getKeyG().
 */
package com.liulishuo.grape.wxapi

import app.keys.AppKeys
import com.liulishuo.lingopay.library.wechatpay.AbsWechatHandlerActivity

class WXPayEntryActivity : AbsWechatHandlerActivity() {

    override fun getWXAppId(): String {
        return AppKeys.getKeyG()
    }
}
