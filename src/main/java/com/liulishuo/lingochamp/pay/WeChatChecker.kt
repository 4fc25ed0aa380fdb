package com.liulishuo.lingochamp.pay

import app.appcontext.AppContext
import com.liulishuo.sdk.config.LCAppConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatChecker {
    /**
     * Whether a wechat installed.
     *
     * @return true if wechat installed;false other wise.
     */
    fun isWeChatInstalled(): Boolean {
        // Builds and registers a new IWXAPI on every call, so each check repeats that setup.
        val api: IWXAPI = WXAPIFactory.createWXAPI(AppContext.getContext(), null)
        api.registerApp(LCAppConfig.SecretConfig.wxAppId)
        return api.isWXAppInstalled()
    }
}
