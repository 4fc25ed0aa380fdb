/*
 * Waits for an upstream step to yield a pair of a step value and an IWXAPI. It then answers with a
 * step function that runs a processor built from that API on an envelope carrying the step. The
 * result path and disposal gate match BindDisposingCombiner: the upstream envelope is peeled, the
 * lambda is built, any throw becomes a Left, and results arriving after disposal are dropped.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.withSuccess
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Runs [combiner] and turns the (step, [IWXAPI]) pair it yields into the WeChat auth processor.
 * Results arriving after the returned disposable was disposed are dropped.
 */
internal class DisposingCombiner(
    private val combiner: (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit
) : (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Any?>) -> Unit) -> () -> Unit {

    override fun invoke(
        envelope: Envelope<Any?>,
        context: AuthContext,
        androidContext: Context,
        callback: (Either<Throwable, Any?>) -> Unit
    ): () -> Unit {
        val disposable = DisposableList()
        disposable.addOrDispose(combiner(envelope, context, androidContext) { inner ->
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
                                    // A result that is not a Pair, or whose second item is not an
                                    // IWXAPI, throws here, and the inner catch turns it into a
                                    // Left that reaches callback.
                                    val (step, api) = mapped.value as Pair<*, *>
                                    val processor = ProcessorOps.identity((api as IWXAPI).wechatApi)
                                    // The WechatAuthorize cast runs only when the lambda is
                                    // invoked, outside any try, so a wrong first item throws to
                                    // that caller instead of reaching callback. The lambda returns
                                    // the processor's own disposable.
                                    Right({ stepEnvelope: Envelope<Any?>,
                                            stepContext: AuthContext,
                                            stepAndroidContext: Context,
                                            stepCallback: (Either<Throwable, Any?>) -> Unit ->
                                        processor(stepEnvelope.withResult(step as WechatAuthorize), stepContext, stepAndroidContext, stepCallback)
                                    })
                                }
                                is Left -> mapped
                            }
                        )
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // Rethrown so the outer catch yields Left(e) with the same Throwable.
                    when (built) {
                        is Left -> throw built.value
                        is Right -> Right(built.value)
                    }
                } catch (e: Throwable) {
                    Left(e)
                }
                // Right(Right(step)) flattens to Right(step), and both failure shapes flatten to
                // Left(e).
                val flattened: Either<Throwable, Any?> = when (attempt) {
                    is Left -> attempt
                    is Right -> attempt.value
                }
                callback(
                    when (flattened) {
                        is Left -> flattened
                        is Right -> inner.withSuccess(flattened.value)
                    }
                )
            }
        })
        return disposable
    }
}
