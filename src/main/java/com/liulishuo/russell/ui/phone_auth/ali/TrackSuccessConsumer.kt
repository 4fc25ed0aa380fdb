/*
 * Consumer that, on a successful authentication, stores the result's target status in the
 * activity's tracker. It keeps the tracker's current value when the result has none, and
 * VerifyMobile results change nothing.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ui.targetStatus
import io.reactivex.functions.Consumer

internal class TrackSuccessConsumer(private val activity: PhoneAuthActivity) : Consumer<MaybeAuthenticationResult> {
  override fun accept(event: MaybeAuthenticationResult) {
    when (event) {
      is MaybeAuthenticationResult.Success -> {
        // For example, a null status on the result leaves the tracker's value as it was.
        val target = event.targetStatus ?: activity.tracker.targetStatus
        activity.tracker.targetStatus = target
      }
      is MaybeAuthenticationResult.VerifyMobile -> {}
    }
  }
}
