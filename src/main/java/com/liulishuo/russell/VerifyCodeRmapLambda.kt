/*
 * Turns the result of a verification-code step into a VerifyMobileWithoutCode request and reports
 * it to callback. Nothing is reported once the shared DisposableList is disposed. A Right result
 * must be a Pair of the original RequestVerificationCode and its VerifyCodeChallenge outcome. Any
 * exception thrown while reading that pair is caught, so callback always receives an Either rather
 * than an exception. Errors from the inner step pass through unchanged.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class VerifyCodeRmapLambda(
    private val disposable: DisposableList,
    private val success: ProcessorSuccess<Any?>,
    private val context: AuthContext,
    private val android: Context,
    private val callback: (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit,
    private val outer: VerifyCodeRmap
) : (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit {

    override fun invoke(inner: Either<Throwable, ProcessorSuccess<Any?>>) {
        // When disposed, the result is dropped without calling callback.
        if (disposable.isDisposed) return

        val unwrapped: Either<Throwable, Either<Throwable, Any?>> = try {
            val mapped: Either<Throwable, Any?> = when (inner) {
                is Right -> Right(inner.value.result)
                is Left -> inner
            }
            val nested: Either<Throwable, Either<Throwable, Any?>> = try {
                Right(
                        when (mapped) {
                            is Right -> {
                                // If the result is not such a Pair, the cast or the later property
                                // reads throw ClassCastException, which the surrounding catch
                                // turns into Left.
                                val (code, challenge) = mapped.value as
                                        Pair<RequestVerificationCode, RequestVerificationCode.Outcome.VerifyCodeChallenge>

                                // The target comes from the original request. The session and
                                // challenge info come from the challenge.
                                val next = VerifyMobileWithoutCode(
                                        code.target,
                                        challenge.session,
                                        challenge.challengeInfo
                                )

                                Right(next)
                            }
                            is Left -> mapped
                        }
                )
            } catch (e: Throwable) {
                Left(e)
            }
            // An inner failure is rethrown so the outer catch converts it into the one Left that
            // gets flattened below.
            when (nested) {
                is Left -> throw nested.value
                is Right -> Right(nested.value)
            }
        } catch (e: Throwable) {
            Left(e)
        }

        val flattened: Either<Throwable, Any?> = when (unwrapped) {
            is Left -> unwrapped
            is Right -> unwrapped.value
        }

        // On success the new VerifyMobileWithoutCode replaces the result through
        // inner.withSuccess; for example, an inner Left(e) reaches callback as Left(e).
        callback(
                when (flattened) {
                    is Left -> flattened
                    is Right -> inner.withSuccess(flattened.value)
                }
        )
    }
}
