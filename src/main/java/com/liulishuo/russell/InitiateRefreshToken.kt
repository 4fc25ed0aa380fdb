/*
 * Defines the refresh-token authentication step, where the data class is the input and the
 * companion is the processor that AuthProcessor.create delegates to. The companion's invoke wraps
 * the input with the device id, POSTs it to baseURL plus api through context.network, and hands
 * the Either result to the callback. It returns a DisposableList as the cancel function, and after
 * cancelling, late responses are dropped.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

@Keep
data class InitiateRefreshToken(
        val token: String,
        val refreshToken: String)
    : AuthProcessor<InitiateRefreshToken, AuthResponse> by AuthProcessor.create(InitiateRefreshToken) {
    @Keep
    data class Params(val refreshTokenParams: InitiateRefreshToken, val deviceId: String) {
        val authFlow: String = "REFRESH_TOKEN"
    }

    object RefreshTokenProcessor : Step {
        override fun toString(): String = "Processor for REFRESH_TOKEN at $api"
    }

    companion object : StepProcessor<InitiateRefreshToken, AuthResponse>() {

        const val authFlow = "REFRESH_TOKEN"

        override val tag: RefreshTokenProcessor = RefreshTokenProcessor

        /**
         * Read once, when the companion is first initialized.
         */
        val api: String = AuthPaths.INSTANCE.initiateAuthPath

        @JvmStatic
        @JvmOverloads
        fun params(deviceId: String, token: String, refreshToken: String = ""): Params =
                Params(InitiateRefreshToken(token, refreshToken), deviceId)

        override fun AuthContext.invoke(input: InitiateRefreshToken,
                              android: Context,
                              callback: (Either<Throwable, AuthResponse>) -> Unit): () -> Unit {
            val context = this
            val params = Params(input, context.getDeviceId(android))
            val headers = emptyMap<String, String>()
            val disposable = DisposableList()
            val requestParams = RequestExecutor.Params(
                    "POST",
                    context.baseURL + api,
                    emptyMap(),
                    headers,
                    params,
                    AuthResponse::class.java
            )
            // The network handle goes into the list, so calling the returned disposable reaches
            // the in-flight request.
            disposable.addOrDispose(context.network.execute(
                    requestParams,
                    android,
                    { response ->
                        if (!disposable.isDisposed) {
                            callback(response)
                        }
                    }
            ))

            return disposable
        }
    }
}
