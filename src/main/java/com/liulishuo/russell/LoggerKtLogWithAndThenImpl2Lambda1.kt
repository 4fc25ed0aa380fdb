/*
 * Delivers an inner envelope outcome to an untyped callback for the unbind-account step, doing
 * nothing after the DisposableList is disposed. invoke pulls the result out of a successful
 * envelope by hand, nests only that success in one more Right, flattens it again, and rebuilds the
 * output from the original inner value.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class LoggerKtLogWithAndThenImpl2Lambda1(
  private val disposable: DisposableList,
  private val success: Envelope<Unit>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: (Either<Throwable, Any?>) -> Unit,
  val step: AuthUnbindAccountStep,
) :
  Function1<Either<Throwable, Envelope<Any?>>, Unit> {
  override fun invoke(inner: Either<Throwable, Envelope<Any?>>) {
    if (!this.disposable.isDisposed) {
      val wrapped: Either<Throwable, Any?> = try {
        val mapped: Either<Throwable, Any?> = when (inner) {
          is Right -> Right(inner.value.result)
          is Left -> inner
        }
        // Nesting only the Right case means a Left arrives at the flattening step already
        // unwrapped, so it passes through unchanged.
        when (mapped) {
          is Right -> Right(mapped)
          // a failed envelope is passed on as is, keeping its original error
          is Left -> mapped
        }
      } catch (e: Throwable) {
        Left(e)
      }
      // For a success, wrapped is Right(Right(r)); this cast exposes the inner Right(r).
      @Suppress("UNCHECKED_CAST")
      val flattened: Either<Throwable, Any?> = when (wrapped) {
        is Left -> wrapped
        is Right -> wrapped.value as Either<Throwable, Any?>
      }
      // Example: a successful envelope with result r reaches the callback as inner.withSuccess(r).
      // A failure Left(e) reaches it as Left(e).
      val output = when (flattened) {
        is Left -> flattened
        is Right -> inner.withSuccess(flattened.value)
      }
      this.callback(output)
    }
  }
}
