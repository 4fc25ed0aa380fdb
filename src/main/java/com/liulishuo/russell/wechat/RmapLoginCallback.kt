/*
 * Passes an inner Envelope outcome on to callback while the DisposableList is undisposed. A Right
 * envelope is first reduced to its result and then rebuilt through inner.withSuccess. A Left from
 * inner, or any throw during the mapping, reaches callback as a Left.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.withSuccess

class RmapLoginCallback(
  private val disposable: DisposableList,
  private val success: Envelope<Any?>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: (Either<Throwable, Envelope<Any?>>) -> Unit,
  private val owner: WechatLoginAction
) : (Either<Throwable, Envelope<Any?>>) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(inner: Either<Throwable, Envelope<Any?>>) {
    // Nothing is delivered after disposal.
    if (!disposable.isDisposed) {
      val target = callback
      var result: Either<*, *> = try {
        // Right(envelope) becomes Right(envelope.result), while a Left from inner passes through
        // unchanged.
        val mapped: Either<*, *> = when (inner) {
          is Right -> Right(inner.value.result)
          is Left -> inner
        }
        val attempt: Either<*, *> = try {
          when (mapped) {
            is Right -> Right(mapped)
            is Left -> Right(mapped)
          }
        } catch (e: Throwable) {
          Left(e)
        }
        // A caught throw is rethrown to the outer catch, otherwise Right wraps the mapped Either.
        when (attempt) {
          is Left -> throw attempt.value as Throwable
          is Right -> Right(attempt.value as Either<*, *>)
        }
      } catch (e: Throwable) {
        Left(e)
      }
      result = when (result) {
        is Left -> result
        is Right -> result.value as Either<*, *>
      }
      // A Left reaches callback as it is, and Right(r) goes through inner.withSuccess(r).
      result = when (result) {
        is Left -> result
        is Right -> inner.withSuccess(result.value)
      }
      target(result as Either<Throwable, Envelope<Any?>>)
    }
  }
}
