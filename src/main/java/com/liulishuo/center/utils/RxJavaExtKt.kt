package com.liulishuo.center.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
/**
 * dispose the [Disposable] on destroy the [LifecycleOwner]
 *
 * @param lifecycleOwner the [LifecycleOwner] contain the lifecycle to observe
 */
fun Disposable.disposeOnDestroy(lifecycleOwner: LifecycleOwner) {
    // Disposal happens only on ON_DESTROY, so this must be called while the owner is still alive.
    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // The guard skips a second dispose when the subscription ended earlier.
            if (!isDisposed) {
                dispose()
            }
        }
    })
}
