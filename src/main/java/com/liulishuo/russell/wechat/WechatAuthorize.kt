/*
 * Runs one WeChat authorization step. It listens on the shared handler state for a SendAuth
 * result, starts the request with sendAuth, and reports either the first non-null result or a send
 * failure through the callback.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.tencent.mm.opensdk.openapi.IWXAPI

data class WechatAuthorize(val scope: String, val state: String) {

    companion object : StepProcessor<Pair<IWXAPI, WechatAuthorize>, SendAuthResp>() {

        object AuthKey : AuthMarker

        override val tag: AuthKey = AuthKey

        override fun AuthContext.invoke(
            input: Pair<IWXAPI, WechatAuthorize>,
            android: Context,
            callback: (Either<Throwable, SendAuthResp>) -> Unit
        ): () -> Unit {
            val disposable = DisposableList()
            // The listener is registered before sendAuth is called, so it is in place when a
            // result arrives. Null is the cleared state and is skipped.
            disposable.addOrDispose(WechatEventHandler.results.pipe.subscribe { either: Either<Throwable, SendAuthResp>? ->
                if (!disposable.isDisposed && either != null) {
                    callback(either)
                    disposable.dispose()
                    // Resetting the shared value to null leaves the handler clear for the next
                    // authorization.
                    WechatEventHandler.results.value = null
                }
            })
            try {
                input.sendAuth()
            } catch (e: Exception) {
                // When sending throws, the failure goes to the callback and the subscription is
                // dropped.
                callback(Left(e))
                disposable.dispose()
            }
            // The returned list also serves as the cancel function.
            return disposable
        }
    }
}
