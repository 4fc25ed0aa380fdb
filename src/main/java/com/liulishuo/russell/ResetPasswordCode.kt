/*
 * Submits a reset code as the VERIFY_CODE challenge to the set-password path and turns a good
 * reply into a ResetWithoutPassword holding the server's next session. The network result first
 * passes through RawResponse.getNarrow, which accepts only replies asking for SET_PASSWORD and
 * carrying a session. That session is then paired with the input's isSignup flag. Any network,
 * verification or reply-shape error reaches the callback as Left. Disposing the returned list
 * drops results that arrive late.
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

internal data class ResetPasswordCode(
    val session: String,
    val uid: String,
    val code: String,
    val isSignup: Boolean
) {
    @Keep
    class Params(val codeResp: CodeResp,
                 val session:String,
                 base: RussellRequest): RussellRequest.Impl(base) {
        /**
         * Sent with the params; it marks this request as the answer to the VERIFY_CODE challenge.
         */
        val challengeType = "VERIFY_CODE"
    }

    @Keep
    data class CodeResp(val code: String, val uid: String)

    @Keep
    class RawResponse(val challengeType: String,
                      val session: String?): BaseResponse() {
        // The next challenge must be SET_PASSWORD and carry a session.
        fun getNarrow(): Either<Throwable, Response> = when (val verified = this.verify()) {
            is Left -> verified
            is Right -> {
                val response = verified.value
                // For example, challengeType "SET_PASSWORD" with session "s1" gives
                // Right(Response("s1")). A null session or any other challenge type gives Left.
                if (response.challengeType == "SET_PASSWORD" && response.session != null) Right(Response(session = response.session))
                else Left(IllegalArgumentException("Malformed response at ResetPasswordCode $response"))
            }
        }
    }

    data class Response(val session: String)

    /**
     * Step tag for this processor; its toString gives a readable name for the step.
     */
    object VerifyCodeProcessor : Step {
        override fun toString() = "Processor for ResetPasswordCode VERIFY_CODE"
    }

    internal companion object: StepProcessor<ResetPasswordCode, ResetWithoutPassword>() {
        private val endpoint = AuthPaths.INSTANCE.setPasswordPath
        private val processor: Step = VerifyCodeProcessor

        override val tag: Step get() = processor

        override fun AuthContext.invoke(input: ResetPasswordCode,
                                        android: Context,
                                        callback: (Either<Throwable, ResetWithoutPassword>) -> Unit): () -> Unit {
            val api = endpoint
            val params = createResetCodeParams(this, input, android)
            val headers = mapOf<String, String>()
            val disposable = DisposableList()

            disposable.addOrDispose(network.execute(
                RequestExecutor.Params(
                    "POST",
                    baseURL + api,
                    mapOf(),
                    headers,
                    params,
                    RawResponse::class.java
                ),
                android
            ) {
                // Once the caller has disposed, narrowing and the callback are both skipped.
                if (disposable.isDisposed) return@execute
                val narrowed: Either<Throwable, Response> = when (it) {
                    is Left -> it
                    is Right -> it.value.getNarrow()
                }
                // isSignup comes from the input, not from the server, so the next step keeps
                // whether this flow is a signup.
                val auxResponse: Either<Throwable, ResetWithoutPassword> = when (narrowed) {
                    is Right -> Right(ResetWithoutPassword(narrowed.value.session, input.isSignup))
                    is Left -> narrowed
                }
                callback(auxResponse)
            })
            return disposable
        }
    }
}
