/*
 * AuthInvoker that takes a signup flag and yields an Intent. It forwards all arguments to the
 * wrapped processor lambda and returns its cancel function. loginIntent supplies that lambda,
 * which subscribes to a Single of Intent and reports the outcome through the callback.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.internal.Either

class LoginIntentInvoker(
    private val processor: (AuthContext, Boolean, Context, (Either<Throwable, Intent>) -> Unit) -> (() -> Unit)
) : AuthInvoker<Boolean, Intent> {
    override fun invoke(
        authContext: AuthContext,
        isSignup: Boolean,
        android: Context,
        callback: (Either<Throwable, Intent>) -> Unit
    ): () -> Unit {
        return processor(authContext, isSignup, android, callback)
    }
}
