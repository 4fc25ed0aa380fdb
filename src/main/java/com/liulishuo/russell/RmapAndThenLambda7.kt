/*
 * Hands an inner step's outcome to callback, unless the shared DisposableList was disposed first.
 * From a Right, the ProcessorSuccess result is extracted and passed through without change. A Left
 * keeps its error. Any exception thrown while mapping is caught and becomes a Left, the nested
 * Either is flattened, and on success the value is rewrapped with inner.withSuccess.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class RmapAndThenLambda7(
    private val disposable: DisposableList,
    private val success: ProcessorSuccess<Any?>,
    private val context: AuthContext,
    private val android: Context,
    private val callback: (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit,
    private val step: AuthSecurityStep
) : (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit {

    override fun invoke(inner: Either<Throwable, ProcessorSuccess<Any?>>) {
        // Returning early on disposal keeps a cancelled flow from calling callback.
        if (disposable.isDisposed) return

        val unwrapped: Either<Throwable, Either<Throwable, Any?>> = try {
            val mapped: Either<Throwable, Any?> = when (inner) {
                is Right -> Right(inner.value.result)
                is Left -> inner
            }
            val nested: Either<Throwable, Either<Throwable, Any?>> = try {
                Right(
                        when (mapped) {
                            is Right -> mapped
                            is Left -> mapped
                        }
                )
            } catch (e: Throwable) {
                Left(e)
            }
            // Rethrowing a Left from the nested try lets the outer catch produce the single Left
            // result.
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

        // With inner Right(s), callback gets inner.withSuccess(s.result), and with Left(e), it
        // gets Left(e).
        callback(
                when (flattened) {
                    is Left -> flattened
                    is Right -> inner.withSuccess(flattened.value)
                }
        )
    }
}
