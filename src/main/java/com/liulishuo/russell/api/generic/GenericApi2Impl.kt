/*
 * Runs a two-step flow. step1 starts prev's processor once and reports the unwrapped outcome
 * through prev. It then supplies a function that runs the next processor in this context. step2
 * runs that supplied function with the second input. store and cancel both act on prev's
 * disposable state, so the two objects share one lifetime. step2 depends on step1 having supplied
 * its result first.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

open class GenericApi2Impl<A, B, R>(private val context: AuthContext, val prev: GenericApi1Impl<A, (Envelope<out B>, AuthContext, Context, (Either<Throwable, Envelope<out R>>) -> Unit) -> () -> Unit>) :
    GenericApi2<A, B>, Cancellable, AuthContext by context, ResultSink<R>, ParamList<B, R>() {

    override val store: DisposableList
        get() = prev.disposable

    override fun step1(input: A, android: Context) {
        // The compare-and-set on prev lets only the first call that flips the flag start the
        // processor, and later calls do nothing.
        if (prev.compareAndSet(false, true)) {
            prev.disposable.addOrDispose(
                with(prev) {
                    // A Right envelope is unwrapped to its result, which is the next-step
                    // processor, and a Left error passes through unchanged.
                    processor.startFresh(input, android) { prelude ->
                        val step1Result = when (prelude) {
                            is Right -> Right(prelude.value.result)
                            is Left -> prelude
                        }
                        // prev's sink gets the step-one outcome before anything is supplied here,
                        // so errors reach it as well.
                        prev.onResult(step1Result)
                        // On error, the same Left is supplied in place of a processor, so there is
                        // never a stale function to run.
                        this@GenericApi2Impl.supply(when (step1Result) {
                            is Right -> {
                                val process = step1Result.value
                                // Runs the next step on this context and unwraps the envelope before passing the result on
                                Right({ input: B, android: Context, callback: (Either<Throwable, R>) -> Unit ->
                                    with(this@GenericApi2Impl) {
                                        process.startFresh(input, android) { result ->
                                            callback(when (result) {
                                                is Right -> Right(result.value.result)
                                                is Left -> result
                                            })
                                        }
                                    }
                                })
                            }
                            is Left -> step1Result
                        })
                    }
                }
            )
        }
    }

    override fun step2(input: B, android: Context) {
        // Runs the supplied processor with input and reports the unwrapped result to this sink.
        run(input, android, ::onResult)
    }

    override fun cancel() {
        prev.cancel()
    }
}
