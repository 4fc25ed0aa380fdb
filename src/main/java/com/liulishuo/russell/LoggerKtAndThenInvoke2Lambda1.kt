/*
 * Forwards an inner envelope result to an untyped callback for the bind-mobile step, doing nothing
 * once the DisposableList is disposed. invoke maps the success to its bare result, removes the
 * extra Either layer this adds, and then rebuilds the output from the original inner value.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.map

class LoggerKtAndThenInvoke2Lambda1(
  private val disposable: DisposableList,
  private val success: Envelope<Unit>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: (Either<Throwable, Any?>) -> Unit,
  val step: AuthBindMobileStep,
) :
  Function1<Either<Throwable, Envelope<Any?>>, Unit> {
  override fun invoke(inner: Either<Throwable, Envelope<Any?>>) {
    if (!this.disposable.isDisposed) {
      // wraps the inner success as its bare result; any error is passed on to the callback
      val wrapped: Either<Throwable, Any?> = try {
        Right(inner.map { it.result })
      } catch (e: Throwable) {
        Left(e)
      }
      // Unless mapping threw, wrapped is Right(mapped Either), and this cast takes that Either out
      // as the flattened value.
      @Suppress("UNCHECKED_CAST")
      val flattened: Either<Throwable, Any?> = when (wrapped) {
        is Left -> wrapped
        is Right -> wrapped.value as Either<Throwable, Any?>
      }
      // For result r, flattened is Right(r) and the callback gets inner.withSuccess(r). A failed
      // inner reaches the callback as its own Left.
      val output = when (flattened) {
        is Left -> flattened
        is Right -> inner.withSuccess(flattened.value)
      }
      this.callback(output)
    }
  }
}
