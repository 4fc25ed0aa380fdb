/*
 * Bridges an inner completion to a downstream callback: when invoked, and only while its
 * DisposableList is not disposed, it runs the stored step on the captured envelope and contexts.
 * It then reports either the step's failure or inner joined with the step's value.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class AndThenCallback1(
    private val disposable: DisposableList,
    private val success: Envelope<*>,
    private val context: AuthContext,
    private val android: Context,
    private val callback: (Either<Throwable, Any>) -> Unit,
    private val step: (Envelope<*>, AuthContext, Context) -> Either<Throwable, Any>
) : (Either<Throwable, Envelope<Any>>) -> Unit {
    override fun invoke(inner: Either<Throwable, Envelope<Any>>) {
        // Once disposed, neither the step nor the callback runs, so the result is silently
        // dropped.
        if (!disposable.isDisposed) {
            // an exception thrown by the step is reported as a Left
            val attempt: Either<Throwable, Either<Throwable, Any>> = try {
                Right(step(success, context, android))
            } catch (e: Throwable) {
                Left(e)
            }
            // A thrown error and a returned Left reach the callback in the same way.
            val next: Either<Throwable, Any> = when (attempt) {
                is Left -> attempt
                is Right -> attempt.value
            }
            callback(
                when (next) {
                    is Left -> next
                    is Right -> inner.withSuccess(next.value)
                }
            )
        }
    }
}
