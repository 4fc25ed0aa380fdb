/*
 * Checks a verification-code step's result before handing it to the callback, and does nothing if
 * the disposable list is already disposed. A successful inner is unwrapped to its result,
 * destructured as a pair, and its second element must be a RequestVerificationCode.Outcome; a
 * failed inner passes straight through. Any exception along the way becomes a Left, so failures
 * reach the callback as values instead of being thrown.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class RequireLambda1<T>(
    private val disposable: DisposableList,
    private val success: ProcessorSuccess<T>,
    private val authContext: AuthContext,
    private val android: Context,
    private val callback: (Either<Throwable, Any?>) -> Unit,
    private val marker: AuthMarker
) : (Either<Throwable, ProcessorSuccess<RequestVerificationCode.Outcome>>) -> Unit {
    override fun invoke(inner: Either<Throwable, ProcessorSuccess<RequestVerificationCode.Outcome>>) {
        if (disposable.isDisposed) {
            return
        }
        val l = callback
        val b: Either<Throwable, Either<Throwable, Any?>> = try {
            val result: Either<Throwable, Any?> = when (inner) {
                is Right -> Right(inner.value.result)
                is Left -> inner
            }
            val b2: Either<Throwable, Either<Throwable, Any?>> = try {
                Right(
                    when (result) {
                        is Right -> {
                            // A result that is not a Pair throws ClassCastException here; like the
                            // IllegalStateException below, it is caught and becomes a Left.
                            val (s, outcome) = result.value as Pair<*, *>

                            // the second half of the pair must be a RequestVerificationCode.Outcome
                            if (outcome !is RequestVerificationCode.Outcome) {
                                throw IllegalStateException("expecting ${RequestVerificationCode.Outcome::class.java.canonicalName}, got $outcome")
                            }
                            Right(s to outcome)
                        }

                        is Left -> result
                    }
                )
            } catch (e: Throwable) {
                Left(e)
            }

            when (b2) {
                is Left -> throw b2.value
                is Right -> Right(b2.value)
            }
        } catch (e: Throwable) {
            Left(e)
        }

        // For example, a result of (s, outcome) reaches the callback as inner.withSuccess((s,
        // outcome)), a failed inner arrives as its own Left, and a bad pair arrives as a Left of
        // the exception.
        when (b) {
            is Left -> l(b)
            is Right -> when (b.value) {
                is Left -> l(b.value)
                is Right -> l(inner.withSuccess(b.value.value))
            }
        }
    }
}
