/*
 * Serves as the upstream callback of a combiner. When that step yields a WeChat SendAuthResp, it
 * answers with a step function that reads appId and isSignup from a WechatNetworkInput envelope,
 * builds an InitiateOAuthCodeWithoutProvider request with the auth code, and hands it to a
 * processor. The DisposableList it receives is shared with whoever returns it to the caller, and
 * its disposed state decides whether any result reaches callback. As in the combiners, the result
 * is peeled from the envelope and turned into the step lambda, any throw is collected as a Left,
 * and the nested Either is flattened before delivery.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.InitiateOAuthCodeWithoutProvider
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.withSuccess
import com.liulishuo.russell.invoke

/**
 * Turns the WeChat auth code of an upstream result into a processor that initiates the OAuth code
 * flow without a provider, and passes it on to [callback] unless [disposable] was disposed.
 */
internal class ProcessingCallback(
    private val disposable: DisposableList,
    private val envelope: Envelope<Any?>,
    private val context: AuthContext,
    private val androidContext: Context,
    private val callback: (Either<Throwable, Any?>) -> Unit
) : (Either<Throwable, Envelope<Any?>>) -> Unit {

    override fun invoke(inner: Either<Throwable, Envelope<Any?>>) {
        // Once the shared list is disposed, the result is dropped without calling callback or
        // building anything.
        if (!disposable.isDisposed) {
            val attempt: Either<Throwable, Either<Throwable, Any?>> = try {
                val mapped: Either<Throwable, Any?> = when (inner) {
                    is Right -> Right(inner.value.result)
                    is Left -> inner
                }
                val built: Either<Throwable, Either<Throwable, Any?>> = try {
                    Right(
                        when (mapped) {
                            is Right -> {
                                // Throws ClassCastException unless the upstream result is a
                                // SendAuthResp; the outer catch turns it into a Left for
                                // callback.
                                val code = mapped.value as SendAuthResp
                                // Built once per upstream result; every run of the step lambda
                                // reuses it together with the captured code.
                                val processor = ProcessorOps.identity(initiateFlow)
                                Right({ stepEnvelope: Envelope<Any?>,
                                        stepContext: AuthContext,
                                        stepAndroidContext: Context,
                                        stepCallback: (Either<Throwable, Any?>) -> Unit ->
                                    val disposedCallback = DisposedCallback(stepCallback)
                                    val request: Either<Throwable, InitiateOAuthCodeWithoutProvider> = try {
                                        val input = stepEnvelope.result as WechatNetworkInput
                                        val appId = input.appId
                                        val isSignup = input.isSignup
                                        // Only the auth code comes from the SendAuthResp, while
                                        // appId and isSignup are read fresh from each step
                                        // envelope. A wrong envelope type fails here as a Left.
                                        Right(InitiateOAuthCodeWithoutProvider(appId, code.code, isSignup))
                                    } catch (e: Throwable) {
                                        Left(e)
                                    }
                                    // failures carry the envelope's descriptors
                                    val wrapped: Either<Throwable, InitiateOAuthCodeWithoutProvider> = when (request) {
                                        is Right -> request
                                        is Left -> Left(ProcessorException(request.value, stepEnvelope.descriptors))
                                    }
                                    // A failed request returns an already disposed disposable
                                    // through DisposedCallback. A good one returns the processor's
                                    // disposable and reports through stepCallback directly.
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
                // Rethrown so the outer catch turns it into Left(e), leaving attempt with one
                // failure shape per level.
                when (built) {
                    is Left -> throw built.value
                    is Right -> Right(built.value)
                }
            } catch (e: Throwable) {
                Left(e)
            }
            val flattened: Either<Throwable, Any?> = when (attempt) {
                is Left -> attempt
                is Right -> attempt.value
            }
            // For instance Right(Right(step)) reaches callback as inner.withSuccess(step), and
            // Left(e) or Right(Left(e)) reaches it as Left(e).
            callback(
                when (flattened) {
                    is Left -> flattened
                    is Right -> inner.withSuccess(flattened.value)
                }
            )
        }
    }
}
