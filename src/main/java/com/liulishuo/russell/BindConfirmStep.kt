/*
 * Sends the bind-confirm challenge. The input string becomes the session of a Params body, which
 * is POSTed to baseURL plus the configured path, and the network result is passed to the callback.
 * The returned DisposableList is the caller's cancel handle.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

object BindConfirmStep : StepProcessor<String, AuthResponse>(), Step {

    @Keep
    class Params(val session: String, base: RussellRequest) : RussellRequest.Impl(base) {

        /**
         * Sent unchanged with every request from this step to name the challenge kind.
         */
        val challengeType = "BIND_CONFIRM"
    }

    override fun AuthContext.invoke(
        input: String,
        android: Context,
        callback: (Either<Throwable, AuthResponse>) -> Unit
    ): () -> Unit {
        val api = AuthPaths.INSTANCE.setPasswordPath
        val params = Params(input, RussellRequest(true, android))
        val headers = mapOf<String, String>()
        return DisposableList().apply {
            addOrDispose(
                network.execute(
                    RequestExecutor.Params("POST", baseURL + api, mapOf(), headers, params, AuthResponse::class.java),
                    android
                ) {
                    // results arriving after disposal are dropped
                    if (isDisposed.not()) callback(it)
                }
            )
        }
    }

    /**
     * The step object is its own tag.
     */
    override val tag: Step
        get() = this
}
