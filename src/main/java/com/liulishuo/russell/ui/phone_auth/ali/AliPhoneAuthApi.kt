/*
 * Adds two Single extensions that time out after a threshold derived from the one-tap config plus
 * a Wi-Fi allowance. Each extension records that threshold on the tracker.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.ui.timeout_threshold
import io.reactivex.Single

interface AliPhoneAuthApi : RxJava2Api {

  fun <T> Single<T>.timeoutOnlyWithOneTapConfig(
    android: Context
  ): Single<T> =
    timeoutMS(
      withWifiExtensionMS(timeoutOnly(oneTapConfig(this@AliPhoneAuthApi)(android)), android).doOnSuccess {
        // The tracker holds "-1" from subscription until the threshold resolves, then holds the
        // threshold in milliseconds.
        tracker.timeout_threshold = it.toString()
      }
    )
    .doOnSubscribe { tracker.timeout_threshold = "-1" }

  /**
   * Same flow as above, but the threshold goes through enabledTimeout instead of timeoutOnly.
   */
  fun <T> Single<T>.timeoutWithOneTapConfig(
    android: Context
  ): Single<T> = timeoutMS(
    withWifiExtensionMS(enabledTimeout(oneTapConfig(this@AliPhoneAuthApi)(android)), context = android)
      .doOnSuccess { tracker.timeout_threshold = it.toString() }
  ).doOnSubscribe { tracker.timeout_threshold = "-1" }

}
