/*
 * A DisposableObserver whose callbacks all do nothing, for subclasses to override only the ones
 * they need.
 */
package com.liulishuo.ui.subscriber

open class SilentDisposableObserver<T> : io.reactivex.observers.DisposableObserver<T>() {
    override fun onComplete() {}
    override fun onError(e: Throwable) {}
    override fun onNext(t: T) {}
}
