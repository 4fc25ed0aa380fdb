/*
 * Adapts an AuthVerifyCodeStep result for the callback: it returns early once the disposable list
 * is disposed, and otherwise builds a nested Either and forwards it.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class AndThenLambda7<T>(
    private val disposable: DisposableList,
    private val success: ProcessorSuccess<T>,
    private val authContext: AuthContext,
    private val android: Context,
    private val callback: (Either<Throwable, Any?>) -> Unit,
    private val step: AuthVerifyCodeStep
) : (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit {
    override fun invoke(inner: Either<Throwable, ProcessorSuccess<Any?>>) {
        // Checking first means a disposed chain never calls the callback, not even with a failure.
        if (disposable.isDisposed) {
            return
        }
        val l = callback
        // this step always fails, so the callback receives a NullPointerException
        val b: Either<Throwable, Either<Throwable, Any?>> = try {
            throw NullPointerException()
        } catch (e: Throwable) {
            Left(e)
        }

        // A Left at either level is passed on as-is; only a Right inside a Right calls
        // inner.withSuccess with the unwrapped value.
        when (b) {
            is Left -> l(b)
            is Right -> when (b.value) {
                is Left -> l(b.value)
                is Right -> l(inner.withSuccess(b.value.value))
            }
        }
    }
}
