/*
 * Receives the outcome of the wrapped auth step and forwards it to the caller's callback. Errors,
 * successes and ordinary mobile-verification challenges pass through unchanged. A one-tap
 * verify-mobile challenge without params instead starts an Rx chain that loads stored phone info
 * and attaches it to the challenge. That chain then reports through VerifyMobileConsumer, and its
 * subscription joins the same disposable list the step uses.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.type

internal class AuthResultHandler(
  private val disposables: DisposableList,
  internal val outer: OneTapAuthStep,
  internal val authEnv: AuthContext,
  private val input: AuthResponse,
  internal val android: Context,
  internal val callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit
) : (Either<Throwable, MaybeAuthenticationResult>) -> Unit {

  override fun invoke(it: Either<Throwable, MaybeAuthenticationResult>) {
    // Results that arrive after the shared list is disposed are ignored and never reach the
    // callback.
    if (disposables.isDisposed) {
      return
    }

    when (it) {
      is Left -> {
        callback(Left(it.value))
      }
      is Right -> {
        // Result types other than Success and VerifyMobile match the empty branch and reach no
        // callback.
        when (val result = it.value) {
          is MaybeAuthenticationResult.Success -> {
            callback(Right(result))
          }
          is MaybeAuthenticationResult.VerifyMobile -> {
            // Only a one-tap challenge still lacking params is enriched; any other VerifyMobile
            // goes straight to the callback.
            if (result.challengeType == "ONETAP_VERIFY_MOBILE" && result.challengeParams == null) {

              val oneTapApi = AuthContextDelegate(this)

              tracker.type = "1"

              // Fetch the one-tap phone info and attach it to the challenge before folding.
              val disposable = android.aliOneTapLoginPreCheck()
                .flatMap(PhoneInfoMapper(oneTapApi, result, this))
                .map(AliLoginPhoneInfoFactory)
                .map(VerifyMobilePhoneInfoCopier(result, this))
                .subscribe(VerifyMobileConsumer(result, this))

              // The subscription joins the list that OneTapAuthStep returned to its caller.
              disposables.addOrDispose(DisposeAction(disposable))
            } else {
              callback(Right(result))
            }
          }
          else -> {}
        }
      }
    }
  }
}
