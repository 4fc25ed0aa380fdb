/*
 * Converts a SendAuth response into an Either. A user cancel becomes WXAuthCancelledException,
 * success keeps code, state, url and lang, and any other code becomes WXAuthException carrying the
 * code and message.
 */
package com.liulishuo.russell.wechat

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

fun SendAuth.Resp.freeze(): Either<Throwable, SendAuthResp> {
    return when (errCode) {
        BaseResp.ErrCode.ERR_USER_CANCEL -> Left(WXAuthCancelledException(errStr))
        BaseResp.ErrCode.ERR_OK -> {
            Right(SendAuthResp(code, state, url, lang))
        }
        else -> Left(WXAuthException(errCode, errStr))
    }
}
