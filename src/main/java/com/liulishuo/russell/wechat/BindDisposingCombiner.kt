/*
 * Waits for an upstream step to yield a WeChat SendAuthResp, then answers with a step function.
 * When that function runs on an envelope holding a BindWechatCode, it builds a BindOAuthCode
 * request and hands it to a processor. The upstream result passes through mapped, built, attempt
 * and flattened. These peel the envelope, build the step lambda, collect any throw as a Left, and
 * reduce the nested Either to one level before callback sees it. A shared DisposableList both
 * holds the upstream disposable and gates callback, so results that land after disposal are
 * dropped.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.BindOAuthCode
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.withSuccess
import com.liulishuo.russell.invoke

/**
 * Runs [combiner] and turns the WeChat auth code it yields into a processor that binds the code
 * through [BindOAuthCode]. Results arriving after the returned disposable was disposed are dropped.
 */
internal class BindDisposingCombiner(
    private val combiner: (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit
) : (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Any?>) -> Unit) -> () -> Unit {

    override fun invoke(
        envelope: Envelope<Any?>,
        context: AuthContext,
        androidContext: Context,
        callback: (Either<Throwable, Any?>) -> Unit
    ): () -> Unit {
        // Created before combiner runs so the callback closure can check isDisposed even when
        // combiner answers synchronously, before addOrDispose has received its disposable.
        val disposable = DisposableList()
        disposable.addOrDispose(combiner(envelope, context, androidContext) { inner ->
            if (!disposable.isDisposed) {
                // A result that is not a SendAuthResp fails the cast below and is reported
                // through callback as a Left rather than thrown.
                val attempt: Either<Throwable, Either<Throwable, Any?>> = try {
                    // A Right envelope is reduced to its result, while a Left keeps its Throwable,
                    // skips the cast below and reaches callback unchanged.
                    val mapped: Either<Throwable, Any?> = when (inner) {
                        is Right -> Right(inner.value.result)
                        is Left -> inner
                    }
                    val built: Either<Throwable, Either<Throwable, Any?>> = try {
                        Right(
                            when (mapped) {
                                is Right -> {
                                    val code = mapped.value as SendAuthResp
                                    // Built once per upstream result and shared by every run of
                                    // the step lambda, which also captures code.
                                    val processor = ProcessorOps.identity(BindOAuthCode)
                                    Right({ stepEnvelope: Envelope<Any?>,
                                            stepContext: AuthContext,
                                            stepAndroidContext: Context,
                                            stepCallback: (Either<Throwable, Any?>) -> Unit ->
                                        val disposedCallback = DisposedCallback(stepCallback)
                                        // Runs each time the lambda is invoked, not when it is
                                        // built, so a step result that is not a BindWechatCode
                                        // fails only then.
                                        val request: Either<Throwable, BindOAuthCode> = try {
                                            val input = stepEnvelope.result as BindWechatCode
                                            val appId = input.appId
                                            val token = input.token
                                            val isSignup = input.isSignup
                                            // The provider string is fixed; appId, token and
                                            // isSignup come from the step envelope, and only the
                                            // auth code comes from the captured SendAuthResp.
                                            Right(BindOAuthCode("WECHAT", appId, code.code, token, isSignup))
                                        } catch (e: Throwable) {
                                            Left(e)
                                        }
                                        // failures carry the envelope's descriptors
                                        val wrapped: Either<Throwable, BindOAuthCode> = when (request) {
                                            is Right -> request
                                            is Left -> Left(ProcessorException(request.value, stepEnvelope.descriptors))
                                        }
                                        // The Left branch goes through DisposedCallback so that
                                        // both branches give the lambda a () -> Unit result. A
                                        // failed request gets an already disposed one, and a good
                                        // request gets the processor's own, which reports through
                                        // stepCallback.
                                        when (wrapped) {
                                            is Left -> disposedCallback(Left(wrapped.value))
                                            is Right -> processor(
                                                stepEnvelope.withResult(wrapped.value),
                                                stepContext,
                                                stepAndroidContext,
                                                stepCallback
                                            )
                                        }
                                    })
                                }
                                is Left -> mapped
                            }
                        )
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // Rethrowing sends an inner failure, such as the failed cast, to the outer
                    // catch, so both levels end up as a plain Left holding the original Throwable.
                    when (built) {
                        is Left -> throw built.value
                        is Right -> Right(built.value)
                    }
                } catch (e: Throwable) {
                    Left(e)
                }
                // For example Right(Right(step)) becomes Right(step), while Right(Left(e)) and
                // Left(e) both become Left(e).
                val flattened: Either<Throwable, Any?> = when (attempt) {
                    is Left -> attempt
                    is Right -> attempt.value
                }
                // On success, callback gets the step lambda rebuilt from inner through withSuccess
                // rather than a bare value.
                callback(
                    when (flattened) {
                        is Left -> flattened
                        is Right -> inner.withSuccess(flattened.value)
                    }
                )
            }
        })
        // Disposing this marks the list disposed, so any later upstream result is ignored.
        return disposable
    }
}
