/*
 * Waits for one-tap login phone info until the caller's deadline Completable completes, then
 * returns the info if it has loaded, or fails with TimeoutException. A disabled config fails early
 * with AliOneTapDisabled.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class IndefiniteLoginFunction(
  private val api: RxJava2Api
) : (Context, Completable) -> Single<LoginPhoneInfo> {
  override fun invoke(context: Context, deadline: Completable): Single<LoginPhoneInfo> {
    return context.aliOneTapLoginPreCheck().flatMap {
      val config = oneTapConfig(api)(context)

      val enabledObservable = config
        .map { it.enable != false }
      // The enabled branch never emits, so it can only end the wait with an error; deadline
      // completion emits Unit.
      deadline.toSingleDefault(Unit)
        .mergeWith(enabledObservable.checkEnabled().andThen(Single.never<Unit>()))
        .withLatestFrom(
          LoginPhoneInfoStore
            .loadLoginInfo(context)
            .retryWhen {
              // retry 100ms after each failure
              it.delay(100, TimeUnit.MILLISECONDS)
            }
            .toFlowable()
            .map<Either<Unit, LoginPhoneInfo>> {
              // startWith Left gives withLatestFrom a value from the start, so a deadline that
              // comes before loading finishes becomes a TimeoutException instead of being dropped.
              Right(it)
            }
            .startWith(Left(Unit)),
          BiFunction { _: Unit, v: Either<Unit, LoginPhoneInfo> -> v }
        )
        .firstOrError()
        .flatMap {
          when (it) {
            is Left -> Single.error<LoginPhoneInfo>(TimeoutException())
            is Right -> Single.just(it.value)
          }
        }
    }
  }
}
