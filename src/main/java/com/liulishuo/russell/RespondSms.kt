/*
 * Describes the response to an SMS-code auth challenge. The data class holds the inputs, and
 * Params is the request body shape with a fixed challengeType. The companion step POSTs the result
 * of respondSmsParams to baseURL plus respondToAuthChallengePath through the context's network
 * executor, and passes the executor's result to the callback. The DisposableList returned to the
 * caller holds the request handle, and the callback checks it before delivering.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

@Keep
data class RespondSms(
    val mobile: String,
    val isSignup: Boolean,
    val session: String,
    val code: String
) {
    @Keep
    class Params(
        val session: String,
        val smsResp: Resp,
        base: RussellRequest
    ) : RussellRequest.Impl(base) {
        /**
         * This is the same for every instance: "SMS_CODE" from the companion.
         */
        val challengeType: String = RespondSms.challengeType

        @Keep
        data class Resp(val code: String, val mobile: String)
    }

    companion object : StepProcessor<RespondSms, AuthResponse>() {
        const val challengeType = "SMS_CODE"
        val api: String = AuthPaths.INSTANCE.respondToAuthChallengePath
        override val tag: Step = StepDescriptor

        /**
         * The request is sent with no headers and the AuthResponse class as its target type.
         */
        override fun AuthContext.invoke(
            input: RespondSms,
            android: Context,
            callback: (Either<Throwable, AuthResponse>) -> Unit
        ): () -> Unit {
            val path = api
            val params = respondSmsParams(input, android)
            val headers = emptyMap<String, String>()
            val disposable = DisposableList()
            val executor = network
            val url = baseURL + path
            // The executor's handle is added to disposable, which is the value returned, so
            // callers can dispose of the request through it.
            disposable.add(executor.execute(
                RequestExecutor.Params("POST", url, emptyMap<String, String>(), headers, params, AuthResponse::class.java),
                android
            ) {
                // Results arriving after disposal are dropped.
                if (!disposable.isDisposed) {
                    callback(it)
                }
            })
            return disposable
        }
    }

    object StepDescriptor : Step {
        /**
         * Renders as "StepProcessor for SMS_CODE at " followed by the challenge path.
         */
        override fun toString() = "StepProcessor for $challengeType at ${RespondSms.api}"
    }
}
