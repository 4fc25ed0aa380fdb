/*
 * Wraps a step function so that its outcome passes through LogWithAndThenCallback before it
 * reaches the caller's callback. Failures are mapped there by exceptionMapper. invoke returns a
 * DisposableList as the cancel handle.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either

internal class LogWithAndThen<T> internal constructor(
    private val delegate: (Envelope<T>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit,
    internal val exceptionMapper: (Throwable) -> Throwable
) : (Envelope<T>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit {
    override fun invoke(
        success: Envelope<T>,
        context: AuthContext,
        androidContext: Context,
        callback: (Either<Throwable, Envelope<Any?>>) -> Unit
    ): () -> Unit {
        return DisposableList().also {
            // The callback gets the same list as the delegate's cancel function, so disposing the
            // list stops any later delivery.
            it.addOrDispose(delegate(success, context, androidContext, LogWithAndThenCallback(it, success, context, androidContext, callback, this)))
        }
    }
}
