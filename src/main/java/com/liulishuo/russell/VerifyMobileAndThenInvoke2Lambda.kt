/*
 * Adapts a downstream callback. When invoked after its DisposableList is disposed, it returns
 * silently; otherwise it always hands the callback a Left, whatever inner holds.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left

class VerifyMobileAndThenInvoke2Lambda(
  private val disposable: DisposableList,
  private val success: Envelope<Any?>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: (Either<Throwable, Any?>) -> Unit,
  h: AuthLoginStep
):  (Either<Throwable, Envelope<Any?>>) -> Unit {
  override fun invoke(inner: Either<Throwable, Envelope<Any?>>) {
    // Checked first so nothing reaches the callback once the list is disposed.
    if (disposable.isDisposed) return
    callback(try {
      throw NullPointerException()
    } catch (e: Throwable) {
      Left(e)
    })
  }
}
