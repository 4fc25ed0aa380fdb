/*
 * Adapts a callback-style processor into a one-shot step API that unwraps each successful
 * ProcessorSuccess into its bare result. The instance itself is the AtomicBoolean start flag, so
 * both step1 overloads share it and only the first call of either one runs. Results go to an
 * explicit callback or to the ResultSink's onResult, and cancel disposes what the started
 * processor returned.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.ProcessorSuccess
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import java.util.concurrent.atomic.AtomicBoolean

open class GenericApi1Impl<A, R>(
    val context: AuthContext,
    val processor: (ProcessorSuccess<A>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<R>>) -> Unit) -> () -> Unit
) : AtomicBoolean(false),
    GenericApi1<A>,
    AuthContext by context,
    ResultSink<R> {

    /**
     * Holds the disposer returned when the processor starts; cancel disposes this list.
     */
    val disposable = DisposableList()

    // Only the first step1 call starts the processor; later calls are ignored.
    fun step1(input: A, android: Context, callback: (Either<Throwable, R>) -> Unit) {
        // compareAndSet flips false to true atomically, so concurrent first calls start at most
        // one processor.
        if (compareAndSet(false, true)) {
            disposable.addOrDispose(
                processor.startFresh(input, android) { either ->
                    val elementaryResult = when (either) {
                        is Right -> {
                            val result = either.value.result
                            Right(result)
                        }
                        is Left -> {
                            // Left holds only the Throwable, so it already fits Either<Throwable,
                            // R> and passes through unchanged.
                            either
                        }
                    }
                    callback(elementaryResult)
                }
            )
        }
    }

    override fun step1(input: A, android: Context) {
        if (compareAndSet(false, true)) {
            disposable.addOrDispose(
                processor.startFresh(input, android) { either ->
                    val elementaryResult = when (either) {
                        is Right -> {
                            val result = either.value.result
                            Right(result)
                        }
                        is Left -> {
                            either
                        }
                    }
                    onResult(elementaryResult)
                }
            )
        }
    }

    override fun cancel() {
        disposable.dispose()
    }
}
