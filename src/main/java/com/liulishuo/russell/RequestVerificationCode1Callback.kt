/*
 * Continues the flow after a verification-code request, unless its DisposableList is disposed. It
 * unwraps the Envelope's result and turns a Geetest challenge into a GeetestNotSupportedException.
 * Any other outcome is passed on, rebuilt through withSuccess of the incoming Either.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class RequestVerificationCode1Callback(private val thisDisposable: DisposableList, private val success: Envelope<*>, private val context: AuthContext, private val android: Context, private val callback: (Any?) -> Unit, private val outer: RequestVerificationCode1) : (Any?) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(result: Any?) {
    if (thisDisposable.isDisposed) {
      return
    }

    // The cast sits outside the try, so a result that is not an Either throws out of invoke
    // instead of reaching callback.
    val inner = result as Either<Throwable, Envelope<*>>
    val l: Either<Throwable, Either<*, *>> = try {
      val b1: Either<*, *> = when (inner) {
        is Right -> Right(inner.value.result)
        is Left -> inner
      }

      // A Geetest challenge cannot be handled here and fails the flow
      val b2: Either<*, *> = when (b1) {
        is Right -> {
          val (rvc, outcome) = b1.value as Pair<RequestVerificationCode, RequestVerificationCode.Outcome>
          if (outcome is RequestVerificationCode.Outcome.GeetestChallenge) Left(GeetestNotSupportedException(outcome))
          else Right(rvc to outcome)
        }
        is Left -> b1
      }
      Right(b2)
    } catch (u: Throwable) {
      Left(u)
    }

    // Flattens the two layers. A caught throwable or an inner Left goes to callback unchanged, and
    // a Right value is re-wrapped by inner.withSuccess.
    val r = when (l) {
      is Left -> l
      is Right -> l.value
    }.let { r2 ->
      when (r2) {
        is Left -> r2
        is Right -> inner.withSuccess(r2.value)
      }
    }
    callback(r)
  }
}
