/*
 * Forwards a verification-code step's outcome to the callback after checking its shape, and does
 * nothing once the disposable list is disposed. The inner result is first reduced to an Either of
 * its payload. A Right payload must then destructure as a pair whose second part is a
 * RequestVerificationCode.Outcome. Exceptions from either stage are caught and delivered as a
 * Left.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class RequireLambda2<T>(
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
            // Rethrowing a Left sends it to the outer catch, so a failed type check and a failed
            // cast end the same way; a Right is kept as Right(Right(pair)) or Right(Left(error)).
            when (b2) {
                is Left -> throw b2.value
                is Right -> Right(b2.value)
            }
        } catch (e: Throwable) {
            Left(e)
        }

        // Only a double Right calls inner.withSuccess; a Left at either level goes to the callback
        // unchanged.
        when (b) {
            is Left -> l.invoke(b)
            is Right -> when (b.value) {
                is Left -> l.invoke(b.value)
                is Right -> l.invoke(inner.withSuccess(b.value.value))
            }
        }
    }
}
