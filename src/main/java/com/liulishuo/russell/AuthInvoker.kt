/*
 * Adapts two kinds of step code into one callable type, so callers can start any step the same
 * way. A step is started with an auth context, an input, an Android context and a callback that
 * receives either an error or a result. The step returns a no-argument function. Both factory
 * overloads pass all four arguments on unchanged, either to a launcher's startStep or to a given
 * lambda.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either

interface AuthInvoker<T, out R> :
    (AuthContext, T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit {

    companion object {
        operator fun <T, R> invoke(g: AuthStepLauncher<T, R>): AuthInvoker<T, R> =
            WrappedAuthInvoker(g)

        /**
         * Lets a plain step function, or a lambda of the four arguments, be used as an invoker.
         */
        operator fun <T, R> invoke(
            f: (AuthContext, T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit
        ): AuthInvoker<T, R> = object : AuthInvoker<T, R> {
            override fun invoke(
                authContext: AuthContext,
                input: T,
                android: Context,
                callback: (Either<Throwable, R>) -> Unit
            ): () -> Unit = f(authContext, input, android, callback)
        }

        /**
         * Holds one launcher and hands every call to its startStep, returning whatever function
         * startStep returns.
         */
        private class WrappedAuthInvoker<T, out R>(
            private val g: AuthStepLauncher<T, R>
        ) : AuthInvoker<T, R> {
            override fun invoke(
                authContext: AuthContext,
                input: T,
                android: Context,
                callback: (Either<Throwable, R>) -> Unit
            ): () -> Unit = g.startStep(authContext, input, android, callback)
        }
    }
}
