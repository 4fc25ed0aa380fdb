/*
 * Routes WeChat SDK responses by command type: login authorization results go to
 * WechatEventHandler and close this activity, share results go to the parent's onResp, and any
 * other type is ignored.
 */
package com.liulishuo.grape.wxapi

import com.liulishuo.russell.wechat.WechatEventHandler
import com.liulishuo.share.wechat.WechatHandlerActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp

class WXEntryActivity : WechatHandlerActivity() {
    override fun onResp(resp: BaseResp) {
        if (resp.type == authRespType) {
            WechatEventHandler.onResp(resp)
            finish()
        } else if (resp.type == shareRespType) {
            super.onResp(resp)
        }
    }

    companion object {
        private val authRespType = ConstantsAPI.COMMAND_SENDAUTH
        private val shareRespType = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
    }
}
