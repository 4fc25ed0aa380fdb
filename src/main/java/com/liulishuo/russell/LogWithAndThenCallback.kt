/*
 * Handles a wrapped step's result for LogWithAndThen. On success the envelope's result is
 * extracted. On failure the error is rethrown through the owner's exceptionMapper and caught as a
 * Left. The callback then gets either the mapped throwable or the inner envelope updated via
 * withSuccess, but only while the DisposableList is undisposed.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class LogWithAndThenCallback<T>(
    private val disposable: DisposableList,
    private val success: Envelope<T>,
    private val context: AuthContext,
    private val androidContext: Context,
    private val callback: (Either<Throwable, Envelope<Any?>>) -> Unit,
    private val owner: LogWithAndThen<T>
) : (Either<Throwable, Envelope<Any?>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(inner: Either<Throwable, Envelope<Any?>>) {
        if (!disposable.isDisposed) {
            var result: Either<Throwable, Any?> = try {
                // Example: Right(envelope with result 5) becomes Right(5), while a Left stays
                // unchanged.
                val mapped: Either<Throwable, Any?> = when (inner) {
                    is Right -> Right(inner.value.result)
                    is Left -> inner
                }
                // Wrapping Right in Right makes the try yield a nested Either, which is flattened
                // below. Throwing inside the try makes the catch produce Left(mapped), and it also
                // catches anything the mapper itself throws.
                when (mapped) {
                    is Right -> Right(mapped)
                    is Left -> throw owner.exceptionMapper(mapped.value)
                }
            } catch (e: Throwable) {
                Left(e)
            }
            result = when (result) {
                is Left -> result
                is Right -> result.value as Either<Throwable, Any?>
            }
            // Continuing the example, inner.withSuccess(5) puts 5 back into the original envelope.
            result = when (result) {
                is Left -> result
                is Right -> inner.withSuccess(result.value)
            }
            callback(result as Either<Throwable, Envelope<Any?>>)
        }
    }
}
