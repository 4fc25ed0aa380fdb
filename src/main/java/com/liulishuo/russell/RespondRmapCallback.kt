/*
 * Turns an upstream success, holding a verification-code request and its SMS challenge, into a
 * RespondSMSWithoutCode and passes it to callback. invoke unwraps inner's result and maps it
 * inside nested try blocks, so any exception raised while mapping becomes a Left. When disposable
 * is already disposed, invoke does nothing.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * Builds a RespondSMSWithoutCode from the request and its SMS outcome, copying target, isSignup,
 * session and challenge info.
 */
class RespondRmapCallback(
    private val disposable: DisposableList,
    private val success: ProcessorSuccess<*>,
    private val authContext: AuthContext,
    private val android: Context,
    private val callback: (Either<Throwable, ProcessorSuccess<RespondSMSWithoutCode>>) -> Unit,
    private val outer: AuthMarker
) : (Either<Throwable, ProcessorSuccess<Pair<RequestVerificationCode, RequestVerificationCode.Outcome.SmsCodeChallenge>>>) -> Unit {

    override fun invoke(inner: Either<Throwable, ProcessorSuccess<Pair<RequestVerificationCode, RequestVerificationCode.Outcome.SmsCodeChallenge>>>) {
        // When disposed, invoke returns without calling callback.
        if (disposable.isDisposed) return

        val outcome: Either<Throwable, RespondSMSWithoutCode> = try {
            val source: Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.Outcome.SmsCodeChallenge>> = when (inner) {
                is Right -> Right(inner.value.result)
                is Left -> inner
            }
            val mapped: Either<Throwable, Either<Throwable, RespondSMSWithoutCode>> = try {
                Right(
                    when (source) {
                        is Right -> {
                            val (code, sms) = source.value
                            // An exception thrown while reading these properties or constructing
                            // the object is caught below and ends up as Left.
                            Right(RespondSMSWithoutCode(code.target, code.isSignup, sms.session, sms.challengeInfo))
                        }
                        is Left -> source
                    }
                )
            } catch (e: Throwable) {
                Left(e)
            }
            // A Left from the catch above is rethrown so the outer catch produces the final Left.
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
