/*
 * Turns the precheck's Unit signal into a Single that loads stored login phone info for the
 * handler's Android context.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.MaybeAuthenticationResult
import io.reactivex.Single
import io.reactivex.functions.Function

internal class PhoneInfoMapper(
  private val authContextDelegate: AuthContextDelegate,
  result: MaybeAuthenticationResult,
  private val handler: AuthResultHandler
) : Function<Unit, Single<LoginPhoneInfo>> {

  /**
   * The with block makes the delegate the receiver, which the timeout extension needs.
   */
  override fun apply(it: Unit): Single<LoginPhoneInfo> {
    return with(authContextDelegate) {
      LoginPhoneInfoStore.loadLoginInfo(handler.android)
        .timeoutOnlyWithOneTapConfig(handler.android)
    }
  }
}
