/*
 * Callback that rebuilds the incoming result and forwards it while the disposable list is not
 * disposed. A failure passes through unchanged, and a success is re-wrapped around its own result
 * value.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.map
import com.liulishuo.russell.internal.flatMap
import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class RmapHistoryCallback(
  private val disposable: DisposableList,
  private val success: ProcessorSuccess<*>,
  private val context: AuthContext,
  private val android: Context,
  private val callback: Callback2,
  private val step: AuthHistoryStep
) : Callback2 {
  override operator fun invoke(b: Either<Throwable, ProcessorSuccess<*>>) {
    when {
      !disposable.isDisposed -> {
        val c: Either<Throwable, Either<Throwable, Any?>> = try {
          // Both branches below wrap mapped in Right, so attempt and c end up as Right(mapped)
          // unless something throws.
          val mapped: Either<Throwable, Any?> = b.map { it.result }
          val attempt: Either<Throwable, Either<Throwable, Any?>> = try {
            when (mapped) {
              is Right -> Right(mapped)
              is Left -> Right(mapped)
            }
          } catch (e: Throwable) {
            Left(e)
          }
          when (attempt) {
            is Left -> throw attempt.value
            is Right -> Right(attempt.value)
          }
        } catch (e: Throwable) {
          Left(e)
        }
        // Unwrapping c yields mapped. For example, a success with result 5 reaches the callback as
        // b.withSuccess(5), and Left(e) arrives as Left(e).
        callback(c.flatMap { it }.flatMap {
          b.withSuccess(it)
        })
      }
    }
  }
}
