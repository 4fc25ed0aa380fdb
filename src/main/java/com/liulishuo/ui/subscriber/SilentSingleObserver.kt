/*
 * A SingleObserver that ignores the subscription, the result and any error unless a subclass
 * overrides them.
 */
package com.liulishuo.ui.subscriber

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

open class SilentSingleObserver<T> : SingleObserver<T> {
    override fun onError(e: Throwable) {
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(t: T) {
    }
}
