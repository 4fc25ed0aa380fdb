/*
 * Sends an ALI_VERIFY challenge response for a session and turns the reply into a
 * verification-code outcome. The companion processor posts Params to the auth challenge path
 * through the network executor, naming RawResponse as the expected type. A successful reply is
 * narrowed before it reaches the caller, and failures pass through unchanged. One disposable list
 * ties cancellation together: it holds the executor's returned handle, gates the callback wrapper,
 * and is returned as the cancel function.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import app.russell.request.RequestExecutor

@Keep
data class RespondAliVerify(
    val session: String,
    val mobile: String,
    val resp: InitAliVerify.Response,
    val isSignup: Boolean
) {
    @Keep
    class Params(
        val session: String,
        base: RussellRequest,
        val aliVerifyResp: Resp
    ) : RussellRequest.Impl(base),
        AuthProcessor<Params, RequestVerificationCode.Outcome> by AuthProcessor.create(RespondAliVerify) {
        @Keep
        data class Resp(
            val mobile: String,
            val captchaVerifyParam: String,
            val sceneId: String
        )

        /**
         * Fixed for every instance, because it is not a constructor argument.
         */
        val challengeType: String = "ALI_VERIFY"
    }

    @Keep
    object Descriptor : Step

    companion object : StepProcessor<Params, RequestVerificationCode.Outcome>() {

        val api: String = AuthPaths.INSTANCE.respondToAuthChallengePath

        override val tag: Descriptor = Descriptor

        override fun AuthContext.invoke(
            input: Params,
            android: Context,
            callback: (Either<Throwable, RequestVerificationCode.Outcome>) -> Unit
        ): () -> Unit {
            val path = api
            // Unwraps a successful raw response into its narrowed result
            val narrowing: (Either<Throwable, Any>) -> Unit = {
                callback(
                    when (it) {
                        is Left -> it
                        is Right -> (it.value as RequestVerificationCode.RawResponse).getNarrow()
                    }
                )
            }
            val headers = emptyMap<String, String>()
            val disposable = DisposableList()
            // The same list is passed to the wrapper and also stores the executor's returned
            // handle. Disposing it therefore covers the request and silences any later callback.
            disposable.add(
                network.execute(
                    RequestExecutor.Params(
                        "POST",
                        baseURL + path,
                        emptyMap(),
                        headers,
                        input,
                        RequestVerificationCode.RawResponse::class.java
                    ),
                    android,
                    DisposableLambda(disposable, this, path, headers, input, android, narrowing)
                )
            )
            return disposable
        }
    }
}
