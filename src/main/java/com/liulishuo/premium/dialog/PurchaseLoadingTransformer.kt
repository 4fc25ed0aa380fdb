/*
 * Wraps a Single so that a PurchaseDialog follows the screen's lifecycle while the request runs.
 * Subscribing registers an observer that shows the dialog on resume and hides it on pause;
 * success, error or disposal dismisses the dialog and unregisters the observer.
 */
package com.liulishuo.premium.dialog

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class PurchaseLoadingTransformer<T>(context: Context, private val lifecycle: Lifecycle) :
    SingleTransformer<T, T> {

    private val dialog = PurchaseDialog(context)

    override fun apply(upstream: Single<T>): SingleSource<T> = upstream
        .doOnSubscribe {
            // If the lifecycle is already resumed, adding the observer replays ON_RESUME, so the
            // dialog appears at once.
            lifecycle.addObserver(observer)
        }
        .doFinally {
            dialog
                .dismiss()

            lifecycle.removeObserver(observer)
        }

    private val observer = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            dialog
                .show()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            dialog
                .dismiss()
        }

    }
}
