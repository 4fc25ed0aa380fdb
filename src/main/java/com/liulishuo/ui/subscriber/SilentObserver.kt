/*
 * An Observer whose callbacks do nothing by default; onSubscribe calls onStart() and does not keep
 * the Disposable it receives.
 */
package com.liulishuo.ui.subscriber

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class SilentObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        onStart()
    }

    open fun onStart() {

    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {

    }

    override fun onNext(t: T) {
    }
}
