/*
 * RxJava mapping function that turns an AuthenticationResult into a Single login Intent by
 * delegating to the activity's toLoginIntent with the shared loginProcessor and the stored extra
 * string.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Intent
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.ui.loginProcessor
import io.reactivex.Single
import io.reactivex.functions.Function

internal class ResultToIntentMapper(
  private val activity: PhoneAuthActivity,
  private val extra: String
) : Function<AuthenticationResult, Single<Intent>> {
  override fun apply(t: AuthenticationResult): Single<Intent> {
    return activity.toLoginIntent(loginProcessor, t, extra)
  }
}
