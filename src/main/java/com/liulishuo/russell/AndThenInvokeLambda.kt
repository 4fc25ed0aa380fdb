/*
 * Callback that, while its DisposableList is not disposed, turns the inner step's result into an
 * Either and passes it to the downstream callback.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class AndThenInvokeLambda<T>(
    private val disposable: DisposableList,
    private val success: Envelope<T>,
    private val context: AuthContext,
    private val androidContext: Context,
    private val callback: (Either<Throwable, Envelope<Any?>>) -> Unit
) : (Either<Throwable, Envelope<Any?>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(inner: Either<Throwable, Envelope<Any?>>) {
        // After the owning DisposableList is disposed, the result is dropped and the callback is
        // not called.
        if (!disposable.isDisposed) {
            // the inlined step always throws, so the callback gets a Left
            var result: Either<Throwable, Any?> = try {
                throw NullPointerException()
            } catch (e: Throwable) {
                Left(e)
            }
            // A Right here holds a nested Either, so it is flattened; a Left from the try passes
            // through as is.
            result = when (result) {
                is Left -> result
                is Right -> result.value as Either<Throwable, Any?>
            }
            // A success value goes back into the inner envelope through withSuccess, so the
            // callback receives an Envelope.
            result = when (result) {
                is Left -> result
                is Right -> inner.withSuccess(result.value)
            }
            // The cast is unchecked, which is why the warning is suppressed.
            callback(result as Either<Throwable, Envelope<Any?>>)
        }
    }
}
