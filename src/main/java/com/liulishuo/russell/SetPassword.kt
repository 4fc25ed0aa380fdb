/*
 * Defines what a set-password request can send, and a processor that POSTs it. A caller passes a
 * SetPassword, which materialize turns into a Step: either session-based data or the current
 * password with a pool id. That Step becomes the body of a POST to baseURL plus api. A successful
 * Response goes through verify before the callback sees it. The returned DisposableList holds the
 * network handle, and any result that arrives after it is disposed is dropped.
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

abstract class SetPassword {
    /**
     * Every Step is already concrete, so it materializes to itself; only non-Step subclasses would
     * need the AuthContext.
     */
    open class Step : SetPassword() {
        override fun materialize(context: AuthContext): Step = this
    }

    @Keep
    data class WithSession(
        val token: String,
        val session: String,
        val password: String
    ) : Step()

    object WithPWD {
        @Keep
        data class Params(
            val token: String,
            val currentPwd: String,
            val password: String,
            val poolId: String
        ) : Step()
    }

    abstract fun materialize(context: AuthContext): Step

    @Keep
    class Response : BaseResponse()

    object Descriptor : AuthMarker {
        override fun toString() = "Processor for $api"
    }

    companion object : StepProcessor<SetPassword, SetPassword.Response>() {
        val api = AuthPaths.INSTANCE.userPath
        override val tag = Descriptor

        override fun AuthContext.invoke(
            input: SetPassword,
            android: Context,
            callback: (Either<Throwable, Response>) -> Unit
        ): () -> Unit {
            // Successful responses are checked before they reach the caller.
            val onResult: (Either<Throwable, Response>) -> Unit = {
                callback(
                    when (it) {
                        is Left -> it
                        is Right -> it.value.verify()
                    }
                )
            }
            // No extra headers or query parameters are sent; the materialized body carries all of
            // the input.
            val headers = emptyMap<String, String>()
            val disposable = DisposableList()
            val url = baseURL + api
            val query = emptyMap<String, String>()
            disposable.add(
                network.execute(
                    RequestExecutor.Params("POST", url, query, headers, input.materialize(this), Response::class.java),
                    android
                ) {
                    // This check stops a call that has been cancelled from still reaching the
                    // callback.
                    if (!disposable.isDisposed) {
                        onResult(it)
                    }
                }
            )
            // This is the same list that holds the network handle, so invoking the returned
            // function cancels the request.
            return disposable
        }
    }
}
