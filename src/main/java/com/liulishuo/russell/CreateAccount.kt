/*
 * Creates an account from a session string by POSTing a signup request to the set-password path.
 * The parsed AuthResponse, or the error, goes straight to the callback with no verify step. The
 * body is Params, whose challenge type is fixed to this object's type.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

object CreateAccount : StepProcessor<String, AuthResponse>() {
    private val descriptor = object : Step {
        // Built on each toString call, so type and path, declared later, are already set by then.
        override fun toString(): String = "descriptor for $type at ${path}"
    }

    override val tag: Step = descriptor

    val type = "CREATE_ACCOUNT"

    val path = AuthPaths.INSTANCE.setPasswordPath

    override fun AuthContext.invoke(
        input: String,
        android: Context,
        callback: (Either<Throwable, AuthResponse>) -> Unit
    ): () -> Unit {
        val api = path
        // isSignup is always true here; poolId and clientPlatform come from the AuthContext.
        val params = Params(
            session = input,
            poolId = poolId,
            clientPlatform = clientPlatform,
            deviceId = getDeviceId(android),
            isSignup = true
        )
        val headers: Map<String, String> = mapOf()
        val disposable = DisposableList()
        disposable.add(
            network.execute(
                RequestExecutor.Params("POST", baseURL + api, mapOf(), headers, params, AuthResponse::class.java),
                android
            ) {
                // Results arriving after disposal are dropped
                if (!disposable.isDisposed) callback(it)
            }
        )
        return disposable
    }

    @Keep
    data class Params(
        val session: String,
        val poolId: String,
        val clientPlatform: String,
        val deviceId: String,
        val isSignup: Boolean
    ) {
        /**
         * Declared in the body rather than the constructor, so it is not part of equals, hashCode,
         * toString or copy.
         */
        val challengeType: String = CreateAccount.type
    }
}
