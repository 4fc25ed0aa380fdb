/*
 * Step processor that turns a WechatInit into an IWXAPI by passing the result of createApi
 * straight to the callback.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.disposed
import com.tencent.mm.opensdk.openapi.IWXAPI

object WechatAuthorize2 : StepProcessor<WechatInit, IWXAPI>() {
    object Key : AuthMarker

    override val tag: Key = Key

    override fun AuthContext.invoke(
        input: WechatInit,
        android: Context,
        callback: (Either<Throwable, IWXAPI>) -> Unit
    ): () -> Unit {
        // The callback fires before invoke returns, so the returned disposed value leaves nothing
        // to cancel.
        callback(createApi(input))
        return disposed
    }
}
