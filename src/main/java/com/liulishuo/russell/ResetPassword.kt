/*
 * Performs the set-password step of a password reset. The companion processor builds request
 * params from the input and POSTs them to the set-password path. It then hands the resulting
 * AuthResponse, or the error, to the callback. The returned DisposableList stops delivery: once it
 * is disposed, any later result is dropped.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

internal data class ResetPassword(
    val session: String,
    val password: String,
    val isSignup: Boolean
) {
    @Keep
    class Params(val session: String,
                 val pwdResp: PWDResp,
                 base: RussellRequest): RussellRequest.Impl(base) {
        /**
         * Sent with the params; it marks this request as the answer to the SET_PASSWORD challenge.
         */
        val challengeType = "SET_PASSWORD"
    }

    @Keep
    data class PWDResp(val password: String)

    companion object: StepProcessor<ResetPassword, AuthResponse>() {
        private val endpoint = AuthPaths.INSTANCE.setPasswordPath
        private val processor: Step = RespondSms.StepDescriptor

        override val tag: Step get() = processor

        override fun AuthContext.invoke(input: ResetPassword,
                     android: Context,
                     callback: (Either<Throwable, AuthResponse>) -> Unit): () -> Unit {
            val api = endpoint
            val params = createResetParams(this, input, android)
            val headers = mapOf<String, String>()
            val disposable = DisposableList()

            // addOrDispose registers the request's cancel handle with the list. The isDisposed
            // check in the callback keeps a result that arrives after cancellation from reaching
            // the caller.
            disposable.addOrDispose(network.execute(
                RequestExecutor.Params(
                    "POST",
                    baseURL + api,
                    mapOf(),
                    headers,
                    params,
                    AuthResponse::class.java
                ),
                android
            ) {
                if (disposable.isDisposed) return@execute
                callback(it)
            })
            return disposable
        }
    }
}
