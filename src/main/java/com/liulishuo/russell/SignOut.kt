/*
 * Describes a sign-out request and its processor. The companion posts the request to the sign-out
 * path, checks the BaseResponse with verify, and returns a disposable that drops late results. The
 * static params builder packs a SignOut into the request body.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse
import app.russell.request.RequestExecutor
import app.russell.request.verify

@Keep
data class SignOut(val appId: AppIdKind,
                   val token: String,
                   val refreshToken: String) : AuthProcessor<SignOut, BaseResponse> by
AuthProcessor.create(Companion) {

    @Keep
    data class Params(val signOutParams: SignOut)

    object AtProcessor : Step {
        override fun toString() = "Processor for at $api"
    }

    companion object : StepProcessor<SignOut, BaseResponse>() {

        val api = AuthPaths.INSTANCE.signOutPath

        override val tag = AtProcessor

        /**
         * The result is first checked by verify, so a response that parses but fails verification
         * reaches the callback as a Left.
         */
        override fun AuthContext.invoke(input: SignOut, android: Context, callback: (Either<Throwable, BaseResponse>) -> Unit): () -> Unit {
            val path = api
            val wrappedCallback: (Either<Throwable, BaseResponse>) -> Unit = {
                callback(when (it) {
                    is Left -> it
                    is Right -> it.value.verify()
                })
            }
            val headers = emptyMap<String, String>()
            val disposable = DisposableList()
            // Sends a POST to baseURL plus path with no queries or headers, Params(input) as the
            // body and BaseResponse as the response type.
            disposable.add(network.execute(RequestExecutor.Params("POST", baseURL + path, emptyMap<String, String>(), headers, Params(input), BaseResponse::class.java), android) { result ->
                // Results arriving after disposal are dropped
                if (!disposable.isDisposed) {
                    wrappedCallback(result)
                }
            })
            // The disposable is returned as the cancel function, and calling it stops delivery
            // through the check above.
            return disposable
        }

        @JvmStatic
        @JvmOverloads
        fun params(appId: AppIdKind,
                   token: String,
                   refreshToken: String = "") = SignOut.Params(SignOut(appId, token, refreshToken))
    }
}
