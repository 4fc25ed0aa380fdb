/*
 * Sends an OAuth authorization code as a POST to the bind-account path and reports the parsed
 * Response. The companion object does the work: it turns the input and the AuthContext into
 * request params and sends them through the context's network executor. Failures reach the
 * callback unchanged, while successes pass through verify first. The DisposableList it returns is
 * the caller's cancel handle.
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

data class BindOAuthCode(
    val provider: String,
    val appId: String,
    val code: String,
    val token: String,
    val isSignup: Boolean
) {

    @Keep
    class Response : BaseResponse()

    @Keep
    internal class Params(
        val oauthCodeParams: InitiateOAuthCode.Params.OAuthCodeParams,
        val token: String,
        base: RussellRequest
    ) : RussellRequest.Impl(base)

    companion object : StepProcessor<BindOAuthCode, Response>() {

        /**
         * Read once when the companion is initialized; the request URL joins baseURL directly to
         * it and adds no separator.
         */
        val path: String = AuthPaths.INSTANCE.bindAccountPath

        private val descriptor = object : Step {
            override fun toString(): String = "Processor for $path"
        }

        override val tag: Step = descriptor

        override fun AuthContext.invoke(
            input: BindOAuthCode,
            android: Context,
            callback: (Either<Throwable, Response>) -> Unit
        ): () -> Unit {
            val api = path
            val params = bindOAuthCodeParams(this, input, android)
            // Successful responses are verified before they reach the caller
            val verified: (Either<Throwable, Response>) -> Unit = {
                callback(
                    when (it) {
                        is Left -> it
                        is Right -> it.value.verify()
                    }
                )
            }
            // No extra headers or query values are sent; params is the body and the reply is
            // parsed into Response.
            val headers: Map<String, String> = mapOf()
            val disposable = DisposableList()
            disposable.add(
                network.execute(
                    RequestExecutor.Params("POST", baseURL + api, mapOf(), headers, params, Response::class.java),
                    android
                ) {
                    // Results arriving after disposal are dropped
                    if (!disposable.isDisposed) verified(it)
                }
            )
            // Invoking the returned list is how the caller cancels, and the callback's isDisposed
            // check reads that same list.
            return disposable
        }
    }

}
