/*
 * Turns an enveloped step outcome into the form the downstream callback expects, unless its
 * DisposableList is already disposed. A Right envelope is unwrapped to its result and passes a
 * check that accepts every value. It is then handed back through inner.withSuccess, while a Left
 * inner reaches the callback unchanged.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class VerifyMobileRmapAndThen2Lambda(
  private val disposable: DisposableList,
  private val success: Envelope<Any?>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: (Either<Throwable, Any?>) -> Unit,
  j: AuthSendCodeStep
):  (Either<Throwable, Envelope<Any?>>) -> Unit {
  override fun invoke(inner: Either<Throwable, Envelope<Any?>>) {
    if (disposable.isDisposed) return
    val wrapped: Either<Throwable, Either<Throwable, Any?>> = try {
      // Example: Right of an envelope whose result is 5 maps to Right(5); Left(e) stays Left(e).
      val mapped: Either<Throwable, Any?> = when (inner) {
        is Right -> Right(inner.value.result)
        is Left -> inner
      }
      val checked: Either<Throwable, Either<Throwable, Any?>> = try {
        when (mapped) {
          is Right -> Right(mapped)
          is Left -> Right(mapped)
        }
      } catch (e: Throwable) {
        Left(e)
      }
      when (checked) {
        is Left -> throw checked.value
        is Right -> Right(checked.value)
      }
    } catch (e: Throwable) {
      Left(e)
    }
    // Flattening undoes the extra layer, so Right(Right(5)) becomes Right(5).
    val flattened: Either<Throwable, Any?> = when (wrapped) {
      is Left -> wrapped
      is Right -> wrapped.value
    }
    callback(
      when (flattened) {
        is Left -> flattened
        is Right -> inner.withSuccess(flattened.value)
      }
    )
   }
}
