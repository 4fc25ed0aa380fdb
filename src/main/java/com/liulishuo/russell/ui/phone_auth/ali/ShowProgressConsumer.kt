/*
 * Subscription-time consumer that shows the activity's progress, if it has any, on its support
 * fragment manager, ignoring the Disposable it receives.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ShowProgressConsumer(private val activity: PhoneAuthActivity) : Consumer<Disposable> {
  override fun accept(event: Disposable) {
    activity.progress?.show(activity.supportFragmentManager)
  }
}
