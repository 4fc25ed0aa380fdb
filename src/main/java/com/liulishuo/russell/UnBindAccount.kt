/*
 * Sends a POST request that unbinds an account from the given provider and hands the verified
 * response to a callback. The data class delegates to its companion object through
 * AuthProcessor.create. The companion's invoke builds the request from the input's provider and
 * headers, sends it to baseURL plus the unbind path through the network executor, and returns a
 * disposer. A result reaches the callback only while that disposer has not been disposed.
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
data class UnBindAccount(
    val provider: String,
    val headers: Map<String, String>
) : AuthProcessor<UnBindAccount, BaseResponse> by AuthProcessor.create(UnBindAccount) {

    companion object Companion : StepProcessor<UnBindAccount, BaseResponse>() {

        /**
         * Read once from AuthPaths.INSTANCE when the companion is initialised, so the path is
         * fixed for the life of the process.
         */
        val api: String = AuthPaths.INSTANCE.unbindAccountPath

        override val tag: Descriptor = Descriptor

        override fun AuthContext.invoke(
            input: UnBindAccount,
            android: Context,
            callback: (Either<Throwable, BaseResponse>) -> Unit
        ): () -> Unit {
            // Successful responses are verified before they reach the callback
            val handleResult: (Either<Throwable, BaseResponse>) -> Unit = {
                callback(
                    when (it) {
                        is Left -> it
                        is Right -> it.value.verify()
                    }
                )
            }

            // Only the provider goes into the request params object; the caller's headers are
            // passed through unchanged.
            val params = Params(input.provider)
            val headers = input.headers
            val disposable = DisposableList()

            disposable.addOrDispose(
                network.execute(
                    RequestExecutor.Params(
                        "POST",
                        baseURL + api,
                        emptyMap(),
                        headers,
                        params,
                        BaseResponse::class.java
                    ),
                    android
                ) {
                    // This guard drops a response that arrives after the caller has disposed the
                    // returned list, so a cancelled unbind never calls back.
                    if (!disposable.isDisposed) {
                        handleResult(it)
                    }
                })
            // The list is the cancel handle the caller receives.
            return disposable
        }
    }

    @Keep
    data class Params(
        val provider: String
    )

    object Descriptor : Step {
        override fun toString(): String {
            // The step's description includes the unbind path.
            return "Processor for at ${UnBindAccount.api}"
        }
    }
}
