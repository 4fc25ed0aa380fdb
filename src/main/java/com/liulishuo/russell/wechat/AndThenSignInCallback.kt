/*
 * Passes an inner Envelope outcome on to callback, but only while the shared DisposableList is not
 * disposed. A Right envelope is reduced to its result and any throw becomes a Left. A surviving
 * Right is rebuilt through inner.withSuccess before it reaches callback.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.map
import com.liulishuo.russell.withSuccess

class AndThenSignInCallback(
  private val disposable: DisposableList,
  private val success: Envelope<Any?>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: (Either<Throwable, Envelope<Any?>>) -> Unit,
  private val owner: WechatSignInAction
) : (Either<Throwable, Envelope<Any?>>) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(inner: Either<Throwable, Envelope<Any?>>) {
    // Once disposed, the inner outcome is dropped and callback is never invoked.
    if (!disposable.isDisposed) {
      val target = callback
      var result: Either<*, *> = try {
        // hands the inner envelope's result on, so withSuccess below rebuilds the same envelope
        Right(inner.map { it.result })
      } catch (e: Throwable) {
        Left(e)
      }
      // Unwraps the try wrapper: a caught Left(e) passes through, otherwise the mapped Either
      // itself comes out.
      result = when (result) {
        is Left -> result
        is Right -> result.value as Either<*, *>
      }
      // A Left from inner stays Left, and Right(r) becomes inner.withSuccess(r).
      result = when (result) {
        is Left -> result
        is Right -> inner.withSuccess(result.value)
      }
      target(result as Either<Throwable, Envelope<Any?>>)
    }
  }
}
