/*
 * Pairs a call's arguments with the processor that will handle them, whichever arrives first: run
 * stores the arguments until supply brings the processor, or supply stores the processor until run
 * arrives, and the second arrival delivers once. Unset means not yet arrived and Cleared means
 * consumed or disposed; once a slot is Cleared, later calls are ignored. Calling initialize hooks
 * disposal of the store so it clears both slots.
 */
package com.liulishuo.russell.api.generic

import android.content.Context

import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

abstract class ParamList<A, R> {
    private object Unset

    private object Cleared

    abstract val store: DisposableList

    private fun deliver(result: Either<Throwable, (A, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit>, triple: Triple<A, Context, (Either<Throwable, R>) -> Unit>) {
        val (fn, context, callback) = triple
        // A Left fails the callback directly; a Right processor is invoked and its returned handle
        // goes to store.addOrDispose.
        when (result) {
            is Left -> callback(Left(result.value))
            is Right -> store.addOrDispose(result.value(fn, context, callback))
        }
    }

    @Volatile
    private var pendingArgs: Any? = Unset

    private var output: Any? = Unset

    fun initialize() {
        val disposables = store
        if (!disposables.isDisposed) {
            synchronized(disposables) {
                val current = disposables.state
                // The disposed check is repeated under the lock, since disposal can happen before
                // the lock is taken.
                if (!disposables.isDisposed) {
                    // On disposal, drop any pending arguments and output so nothing is delivered afterwards.
                    disposables.state = (current as List<() -> Unit>) + {
                        synchronized(this@ParamList) {
                            pendingArgs = Cleared
                            output = Cleared
                        }
                    }
                }
            }
        }
    }

    fun run(fn: A, android: Context, callback: (Either<Throwable, R>) -> Unit) {
        // This unlocked check is only a fast exit; the same check is repeated under the lock.
        if (output == Cleared || pendingArgs == Cleared) {
            return
        }
        val triple: Triple<A, Context, (Either<Throwable, R>) -> Unit>
        val result: Either<Throwable, (A, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit>
        synchronized(this) {
            if (output == Cleared || pendingArgs == Cleared) {
                return
            }
            triple = Triple(fn, android, callback)
            // Example: run before supply stores the triple and returns, and the later supply finds
            // it and delivers.
            if (output == Unset) {
                pendingArgs = triple
                return
            }
            result = output as Either<Throwable, (A, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit>
            // Both slots become Cleared, so any second run or supply is ignored.
            output = Cleared
            pendingArgs = Cleared
        }
        // Delivery runs outside the lock, so the processor and callback are not invoked while this
        // lock is held.
        deliver(result, triple)
    }

    fun supply(output: Either<Throwable, (A, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit>) {
        // Only the first supply counts; a repeat, or one after disposal, returns here.
        if (this.output != Unset || pendingArgs == Cleared) {
            return
        }
        val triple: Triple<A, Context, (Either<Throwable, R>) -> Unit>
        synchronized(this) {
            if (this.output != Unset || pendingArgs == Cleared) {
                return
            }
            // Example: supply before run keeps the processor, and the next run takes it.
            if (pendingArgs == Unset) {
                this.output = output
                return
            }
            triple = pendingArgs as Triple<A, Context, (Either<Throwable, R>) -> Unit>
            pendingArgs = Cleared
            this.output = Cleared
        }
        deliver(output, triple)
    }
}
