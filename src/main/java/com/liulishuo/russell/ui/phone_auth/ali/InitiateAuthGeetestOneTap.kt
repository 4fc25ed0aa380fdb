/*
 * Starts a phone-number one-tap login through the Geetest provider by posting a signed request to
 * the auth service. The data class carries the access token, process id, optional auth code and
 * whether the user is signing up. The companion's invoke builds the payload, sends it to baseURL
 * plus the initiate-auth path, and narrows the AuthResponse into an AuthenticationResult for the
 * callback. Responses arriving after the returned list is disposed are ignored.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthPaths
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.Step
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.buildSignature
import com.liulishuo.russell.narrow
import app.russell.request.RequestExecutor

/**
 * The token is used twice: it is signed together with poolId, and it is sent as accessToken.
 */
data class InitiateAuthGeetestOneTap(
    val token: String,
    val processId: String,
    val authCode: String?,
    val isSignup: Boolean
) {

    companion object : StepProcessor<InitiateAuthGeetestOneTap, AuthenticationResult>() {

        object OneTapDescriptor : Step {
            override fun toString(): String = "Descriptor for ali one tap login"
        }

        val descriptor: Step =
            OneTapDescriptor

        override val tag: Step = descriptor

        override fun AuthContext.invoke(
            input: InitiateAuthGeetestOneTap,
            android: Context,
            callback: (Either<Throwable, AuthenticationResult>) -> Unit
        ): () -> Unit {
            // The signature is built from the token and poolId, and the timestamp returned with it
            // is sent alongside it as timestampSec.
            val (timestamp, sig) = buildSignature(input.token, poolId)
            // authCode may be null; it is then placed in the nested map as a null "authcode" entry
            // rather than left out.
            val payload = mapOf<String, Any?>(
                "appId" to appIdKind,
                "poolId" to poolId,
                "authFlow" to "MOBILE_ONE_TAP_LOGIN",
                "deviceId" to getDeviceId(android),
                "isSignup" to input.isSignup,
                "clientPlatform" to clientPlatform,
                "oneTapLoginParams" to mapOf<String, Any?>(
                    "sig" to sig,
                    "provider" to "GEETEST",
                    "geetestParams" to mapOf(
                        "accessToken" to input.token,
                        "processId" to input.processId,
                        "authcode" to input.authCode
                    ),
                    "timestampSec" to timestamp
                )
            )

            val api = AuthPaths.INSTANCE.initiateAuthPath
            // Errors pass through as they are; a successful AuthResponse is narrowed to the
            // authentication result.
            val onResponse: (Either<Throwable, AuthResponse>) -> Unit = { response ->
                callback(
                    when (response) {
                        is Left -> response
                        is Right -> response.value.narrow()
                    }
                )
            }
            val headers = emptyMap<String, String>()
            val out = DisposableList()
            out.addOrDispose(network.execute(
                RequestExecutor.Params(
                    method = "POST",
                    url = baseURL + api,
                    queries = emptyMap(),
                    headers = headers,
                    payload = payload,
                    responseClass = AuthResponse::class.java
                ),
                android
            ) { response ->
                if (!out.isDisposed) {
                    // This call is guarded by the disposed check, so cancelling through the
                    // returned list stops the callback from running.
                    onResponse(response)
                }
            })
            return out
        }

    }
}
