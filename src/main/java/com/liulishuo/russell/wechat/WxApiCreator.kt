/*
 * Builds the WeChat IWXAPI from a WechatInit using its application context, appId and
 * checkSignature, and registers appId before returning it.
 */
package com.liulishuo.russell.wechat

import com.liulishuo.russell.internal.MemoizedFunction
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxApiCreator : MemoizedFunction<WechatInit?, IWXAPI>() {
  override fun compute(wechatInit: WechatInit?): IWXAPI {
    // A null WechatInit fails with IllegalArgumentException.
    require(wechatInit != null) { "Wechat Api is accessed before calling WXAPIFactory.createWXAPI" }
    return with(wechatInit) {
      WXAPIFactory.createWXAPI(context.applicationContext, appId, checkSignature).also {
        it.registerApp(appId)
      }
    }
  }
}
