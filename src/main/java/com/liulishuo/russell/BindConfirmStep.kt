package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

object BindConfirmStep : StepProcessor(), Step<String, AuthResponse> {

    /**
     * Keep stops shrinking from removing or renaming session and challengeType.
     */
    @Keep
    class Params(val session: String, base: RussellRequest) : RussellRequest.Impl(base) {

        val challengeType = "BIND_CONFIRM"
    }

    override fun AuthContext.post(
        input: String,
        android: Context,
        callback: (Either<Throwable, AuthResponse>) -> Unit
    ): () -> Unit {
        val api = ApiPaths.setPasswordPath
        // The incoming string is sent as the session of the request.
        val params = Params(input, createRequest(true, android))
        val headers = mapOf<String, String>()
        // The returned disposable list stops further callbacks once disposed.
        return DisposableList().apply {
            addOrDispose(
                network.execute(
                    RequestExecutor.Request("POST", baseURL + api, mapOf(), headers, params, AuthResponse::class.java),
                    android
                ) {
                    // results arriving after disposal are dropped
                    if (isDisposed.not()) callback(it)
                }
            )
        }
    }

    override fun step(): Step<String, AuthResponse> = this
}
