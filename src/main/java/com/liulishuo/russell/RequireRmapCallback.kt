/*
 * Adapts an upstream step's result, whose second half may be a null verification-code outcome,
 * into one whose second half is non-null, then passes it to callback. invoke unwraps the result
 * from inner and checks the pair. Nested try blocks fold any thrown error into a Left, so callback
 * is called once per invocation unless disposable is already disposed.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class RequireRmapCallback(
    private val disposable: DisposableList,
    private val success: ProcessorSuccess<*>,
    private val authContext: AuthContext,
    private val android: Context,
    private val callback: (Either<Throwable, ProcessorSuccess<Pair<Any?, RequestVerificationCode.Outcome>>>) -> Unit,
    private val outer: AuthMarker
) : (Either<Throwable, ProcessorSuccess<Pair<Any?, RequestVerificationCode.Outcome?>>>) -> Unit {

    override fun invoke(inner: Either<Throwable, ProcessorSuccess<Pair<Any?, RequestVerificationCode.Outcome?>>>) {
        // When disposed, invoke returns and callback is not called.
        if (disposable.isDisposed) return

        val outcome: Either<Throwable, Pair<Any?, RequestVerificationCode.Outcome>> = try {
            val source: Either<Throwable, Pair<Any?, RequestVerificationCode.Outcome?>> = when (inner) {
                is Right -> Right(inner.value.result)
                is Left -> inner
            }
            val mapped: Either<Throwable, Either<Throwable, Pair<Any?, RequestVerificationCode.Outcome>>> = try {
                Right(
                    when (source) {
                        is Right -> {
                            val (first, second) = source.value
                            // the second half of the pair has to be a verification code outcome
                            if (second !is RequestVerificationCode.Outcome) {
                                // second is typed Outcome?, so this check fails only for null. For
                                // example, a result of (x, null) throws here. The inner catch
                                // turns it into Left, the when below rethrows it, and the outer
                                // catch delivers Left(IllegalStateException) to callback.
                                throw IllegalStateException(
                                    "expecting " + RequestVerificationCode.Outcome::class.java.canonicalName + ", got " + second
                                )
                            }
                            // Rebuilding the pair lets the smart-cast, non-null second fit the
                            // narrower result type.
                            Right(first to second)
                        }
                        is Left -> source
                    }
                )
            } catch (e: Throwable) {
                Left(e)
            }
            // A failed mapping is rethrown so the outer catch produces the final Left, giving both
            // failure paths the same shape.
            when (mapped) {
                is Left -> throw mapped.value
                is Right -> mapped.value
            }
        } catch (e: Throwable) {
            Left(e)
        }

        callback(
            when (outcome) {
                is Left -> outcome
                is Right -> inner.withSuccess(outcome.value)
            }
        )
    }
}
