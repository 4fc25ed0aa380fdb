/*
 * Adapts the result of an unbind step to an untyped callback. A success is reduced to its result
 * value and re-wrapped by inner.withSuccess, a failure is forwarded unchanged, and a disposed list
 * blocks any delivery.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.ProcessorSuccess
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.withSuccess

class RmapAndThenImpl4Lambda(
    private val disposable: DisposableList,
    private val success: ProcessorSuccess<*>,
    private val context: AuthContext,
    private val android: Context,
    private val callback: (Either<Throwable, Any?>) -> Unit,
    private val action: WechatUnbindAction
) : (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(inner: Either<Throwable, ProcessorSuccess<Any?>>) {
        // If the list is already disposed, the result is dropped and the callback is not invoked.
        if (!disposable.isDisposed) {
            // Trace: Right(ps) becomes Right(Right(ps.result)), and Left(e) becomes
            // Right(Left(e)). Anything thrown while building these becomes Left(th).
            var newResult: Either<Throwable, Any?> = try {
                val mapped: Either<Throwable, Any?> = when (inner) {
                    is Right -> Right(inner.value.result)
                    is Left -> inner
                }
                val applied: Either<Throwable, Either<Throwable, Any?>> = try {
                    when (mapped) {
                        is Right -> {
                            Right(mapped)
                        }
                        is Left -> Right(mapped)
                    }
                } catch (th: Throwable) {
                    Left(th)
                }
                when (applied) {
                    is Left -> throw applied.value
                    is Right -> Right(applied.value)
                }
            } catch (th: Throwable) {
                Left(th)
            }
            // Flatten the nested result
            if (newResult is Right) {
                // Flattening yields Right(ps.result) for a success and Left(e) for an upstream
                // failure.
                newResult = newResult.value as Either<Throwable, Any?>
            }
            if (newResult is Right) {
                newResult = inner.withSuccess(newResult.value)
            }
            callback(newResult)
        }
    }
}
