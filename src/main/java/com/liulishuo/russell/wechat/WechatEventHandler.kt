/*
 * Receives WeChat SDK callbacks and publishes each auth response, converted by freeze, into the
 * shared results state that WechatAuthorize subscribes to.
 */
package com.liulishuo.russell.wechat

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.SyncState
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

object WechatEventHandler : IWXAPIEventHandler {
    override fun onResp(response: BaseResp) {
        // Responses of any other type leave the stored value untouched.
        if (response is SendAuth.Resp) {
            results.value = with(response) {
                freeze()
            }
        }
    }

    override fun onReq(request: BaseReq) {
        // Requests from WeChat are not handled
    }

    val results = SyncState<Either<Throwable, SendAuthResp>?>(null)
}
