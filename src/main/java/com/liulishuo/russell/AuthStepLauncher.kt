package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either

interface AuthStepLauncher<T, out R> {
    /**
     * Failures reach the callback as the Throwable side of Either; a Function0 is returned.
     */
    fun AuthContext.invoke(input: T, android: Context, callback: (Either<Throwable, R>) -> Unit): () -> Unit

    fun startStep(context: AuthContext, input: T, androidContext: Context, callback: (Either<Throwable, R>) -> Unit): () -> Unit =
        context.invoke(input, androidContext, callback)
}
