/*
 * Relays an upstream OAuth-step result to callback without changing it, and skips delivery once
 * disposable is disposed. The success value is unwrapped from inner and later rewrapped with
 * withSuccess. The steps before callback run inside try blocks that turn exceptions into a Left.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * An upstream success reaches callback with its result; an upstream error reaches it as Left.
 */
class RmapAndThenOauthCallback(
    private val disposable: DisposableList,
    private val success: ProcessorSuccess<*>,
    private val authContext: AuthContext,
    private val android: Context,
    private val callback: (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit,
    private val outer: AuthOauthStep
) : (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit {

    override fun invoke(inner: Either<Throwable, ProcessorSuccess<Any?>>) {
        // When disposed, invoke returns and callback is not called.
        if (disposable.isDisposed) return

        val outcome: Either<Throwable, Any?> = try {
            val source: Either<Throwable, Any?> = when (inner) {
                is Right -> Right(inner.value.result)
                is Left -> inner
            }
            val mapped: Either<Throwable, Either<Throwable, Any?>> = try {
                Right(
                    when (source) {
                        is Right -> source
                        is Left -> source
                    }
                )
            } catch (e: Throwable) {
                Left(e)
            }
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
