/*
 * AuthInvoker for a step with Unit input and output. It passes every argument straight to the
 * wrapped processor lambda and returns the cancel function that lambda produces. loginEmail builds
 * one around a main-looper login call.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.internal.Either

class LoginEmailInvoker(
    private val processor: (AuthContext, Unit, Context, (Either<Throwable, Unit>) -> Unit) -> (() -> Unit)
) : AuthInvoker<Unit, Unit> {
    override fun invoke(
        authContext: AuthContext,
        input: Unit,
        android: Context,
        callback: (Either<Throwable, Unit>) -> Unit
    ): () -> Unit {
        return processor(authContext, input, android, callback)
    }
}
