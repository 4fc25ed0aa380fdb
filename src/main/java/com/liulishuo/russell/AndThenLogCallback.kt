/*
 * Callback that forwards to the wrapped callback only while the disposable list is not disposed;
 * once it is disposed, incoming results are dropped.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.flatMap
import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left

internal class AndThenLogCallback(
  private val disposable: DisposableList,
  private val success: ProcessorSuccess<*>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: Callback2,
  private val step: AuthLogStep
) : Callback2 {
  override operator fun invoke(inner: Either<Throwable, ProcessorSuccess<*>>) {
    if (!disposable.isDisposed) {
      val result: Either<Throwable, Either<Throwable, Any?>> = Left(NullPointerException())
      // Because result starts as a Left, both flatMap steps short-circuit, so the callback
      // receives that Left and inner is never read.
      callback(result.flatMap { it }.flatMap {
        inner.withSuccess(it)
      })
    }
  }
}
