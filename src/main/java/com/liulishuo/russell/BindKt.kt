/*
 * Builds the steps that turn a bind code envelope into a bind session by requesting a verification
 * code, and maps a bind target plus AuthContext into final bind request parameters. In each step,
 * the inner request reads the envelope's result and hands it to
 * RequestVerificationCode.zipInput(). That returns the code paired with the server outcome. The
 * step's callback unpacks that pair, checks the challenge type, builds the session and puts it
 * back into the inner result's envelope. Failures at every stage reach the same callback as Left
 * values instead of escaping as exceptions.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

/**
 * Public mobile-binding step: the caller receives a disposer, and the callback fires at most once
 * per inner result, only while the disposer has not run.
 */
val bindStep: (Envelope<BindMobileCode>, AuthContext, Context, (Either<Throwable, Envelope<BindMobileSession>>) -> Unit) -> () -> Unit = run {
    // The verification-code request whose result is a pair of the code sent and the outcome
    // received.
    val requestCode = ProcessorOps.identity(RequestVerificationCode.zipInput())
    // The request takes a BindMobileCode envelope and calls back with the paired envelope, so the
    // step below only has to map that pair.
    val request = ProcessorOps.identity({ success: Envelope<BindMobileCode>, context: AuthContext, android: Context,
            callback: (Either<Throwable, Envelope<Pair<RequestVerificationCode, RequestVerificationCode.Outcome>>>) -> Unit ->
        val onError: (Either<Throwable, Nothing>) -> () -> Unit = { callback(it); disposed }
        // Reading result is guarded, so an exception from the envelope becomes a Left rather than
        // propagating out of the request.
        val attempt: Either<Throwable, BindMobileCode> = try {
            Right(success.result)
        } catch (e: Throwable) {
            Left(e)
        }
        // failures carry the descriptors of the envelope they came from
        val code: Either<Throwable, BindMobileCode> = when (attempt) {
            is Right -> attempt
            is Left -> Left(ProcessorException(attempt.value, success.descriptors))
        }
        // On failure the callback runs synchronously and the already-disposed disposer is
        // returned; on success the disposer of the code request is returned instead.
        when (code) {
            is Left -> onError(Left(code.value))
            is Right -> requestCode(success.withResult(code.value), context, android, callback)
        }
    })
    // Results arriving after the DisposableList is disposed are ignored, so cancelling stops the
    // callback.
    val step: (Envelope<BindMobileCode>, AuthContext, Context, (Either<Throwable, Envelope<BindMobileSession>>) -> Unit) -> () -> Unit =
        { success, context, android, callback ->
            val disposable = DisposableList()
            disposable.add(request(success, context, android) { inner: Either<Throwable, Envelope<Pair<RequestVerificationCode, RequestVerificationCode.Outcome>>> ->
                if (!disposable.isDisposed) {
                    // Nested Either: the outer Left holds exceptions thrown while mapping, the
                    // inner one holds failures already carried by the inner result.
                    val mapped: Either<Throwable, Either<Throwable, BindMobileSession>> = try {
                        // Strips the envelope so only the pair is mapped; the envelope is restored
                        // at the end via inner.withSuccess.
                        val pair: Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.Outcome>> = when (inner) {
                            is Right -> Right(inner.value.result)
                            is Left -> inner
                        }
                        // Any throw below, from require or from the cast, is caught and turned
                        // into a Left.
                        val session: Either<Throwable, Either<Throwable, BindMobileSession>> = try {
                            Right(when (pair) {
                                is Right -> {
                                    val (code, response) = pair.value
                                    // Only an SmsCodeChallenge outcome can bind a mobile; any
                                    // other challenge type fails with the message below.
                                    require(response is RequestVerificationCode.Outcome.SmsCodeChallenge) {
                                        "${response.challengeType} is not supported when binding mobile"
                                    }
                                    // The session id and challenge info come from the server
                                    // outcome, while the token and target come from the code that
                                    // was sent. The cast fails if the paired code is not a
                                    // BindMobileCode.
                                    Right(BindMobileSession(response.session, (code as BindMobileCode).token, code.target, response.challengeInfo))
                                }
                                is Left -> pair
                            })
                        } catch (e: Throwable) {
                            Left(e)
                        }
                        // A Left is rethrown so the outer catch collapses both failure paths into
                        // the same Left shape.
                        when (session) {
                            is Left -> throw session.value
                            is Right -> Right(session.value)
                        }
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // Merges the two Either layers: either kind of failure ends as one Left, and
                    // success yields the session.
                    val flattened: Either<Throwable, BindMobileSession> = when (mapped) {
                        is Right -> mapped.value
                        is Left -> mapped
                    }
                    // put the session back into the envelope of the inner result
                    callback(when (flattened) {
                        is Right -> inner.withSuccess(flattened.value)
                        is Left -> flattened
                    })
                }
            })
            disposable
        }
    // The run block yields only step; requestCode and request stay captured inside it.
    step
}

/**
 * Email counterpart of bindStep with the same flow. It differs in accepting a VerifyCodeChallenge
 * and building a BindEmailSession without challenge info.
 */
private val bindEmailStep: (Envelope<BindEmailCode>, AuthContext, Context, (Either<Throwable, Envelope<BindEmailSession>>) -> Unit) -> () -> Unit = run {
    val requestCode = ProcessorOps.identity(RequestVerificationCode.zipInput())
    val request = ProcessorOps.identity({ success: Envelope<BindEmailCode>, context: AuthContext, android: Context,
            callback: (Either<Throwable, Envelope<Pair<RequestVerificationCode, RequestVerificationCode.Outcome>>>) -> Unit ->
        val onError: (Either<Throwable, Nothing>) -> () -> Unit = { callback(it); disposed }
        val attempt: Either<Throwable, BindEmailCode> = try {
            Right(success.result)
        } catch (e: Throwable) {
            Left(e)
        }
        // failures carry the descriptors of the envelope they came from
        val code: Either<Throwable, BindEmailCode> = when (attempt) {
            is Right -> attempt
            is Left -> Left(ProcessorException(attempt.value, success.descriptors))
        }
        when (code) {
            is Left -> onError(Left(code.value))
            is Right -> requestCode(success.withResult(code.value), context, android, callback)
        }
    })
    val step: (Envelope<BindEmailCode>, AuthContext, Context, (Either<Throwable, Envelope<BindEmailSession>>) -> Unit) -> () -> Unit =
        { success, context, android, callback ->
            val disposable = DisposableList()
            disposable.add(request(success, context, android) { inner: Either<Throwable, Envelope<Pair<RequestVerificationCode, RequestVerificationCode.Outcome>>> ->
                if (!disposable.isDisposed) {
                    val mapped: Either<Throwable, Either<Throwable, BindEmailSession>> = try {
                        val pair: Either<Throwable, Pair<RequestVerificationCode, RequestVerificationCode.Outcome>> = when (inner) {
                            is Right -> Right(inner.value.result)
                            is Left -> inner
                        }
                        val session: Either<Throwable, Either<Throwable, BindEmailSession>> = try {
                            Right(when (pair) {
                                is Right -> {
                                    val (code, response) = pair.value
                                    require(response is RequestVerificationCode.Outcome.VerifyCodeChallenge) {
                                        "${response.challengeType} is not supported when binding email"
                                    }
                                    // requireNotNull makes a null token fail as an
                                    // IllegalArgumentException, which the catch turns into a Left.
                                    Right(BindEmailSession(response.session, requireNotNull((code as BindEmailCode).token), code.target))
                                }
                                is Left -> pair
                            })
                        } catch (e: Throwable) {
                            Left(e)
                        }
                        when (session) {
                            is Left -> throw session.value
                            is Right -> Right(session.value)
                        }
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    val flattened: Either<Throwable, BindEmailSession> = when (mapped) {
                        is Right -> mapped.value
                        is Left -> mapped
                    }
                    // put the session back into the envelope of the inner result
                    callback(when (flattened) {
                        is Right -> inner.withSuccess(flattened.value)
                        is Left -> flattened
                    })
                }
            })
            disposable
        }
    step
}

/**
 * Each access calls params() and returns a new lambda that reads this AuthContext when invoked.
 */
val AuthContext.bindParams: BindFinal.Target.(BindFinal, Context) -> BindFinal.Params
    get() = params()

/**
 * The Target receiver selects the Params variant and supplies the mobile or email. The BindFinal
 * input supplies code, session and token. The AuthContext supplies platform, pool id and device
 * id, and the device id is looked up on every invocation.
 */
private fun AuthContext.params(): BindFinal.Target.(BindFinal, Context) -> BindFinal.Params = { input, android ->
    when (this) {
        is BindFinal.Target.Mobile ->
            BindFinal.Params.Mobile(mobile = this.mobile,
                    code = input.code,
                    clientPlatform = this@params.clientPlatform,
                    session = input.session,
                    token = input.token,
                    deviceId = this@params.getDeviceId(android),
                    poolId = this@params.poolId)
        is BindFinal.Target.Email ->
            BindFinal.Params.Email(email = this.email,
                    code = input.code,
                    clientPlatform = this@params.clientPlatform,
                    session = input.session,
                    token = input.token,
                    deviceId = this@params.getDeviceId(android),
                    poolId = this@params.poolId)
    }
}
