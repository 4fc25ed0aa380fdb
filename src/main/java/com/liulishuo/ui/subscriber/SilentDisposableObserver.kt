package com.liulishuo.ui.subscriber

/**
 * Every callback is a no-op, so values are dropped and errors are swallowed.
 */
open class SilentDisposableObserver<T> : io.reactivex.observers.b_2<T>() {
    override fun onComplete() {}
    override fun onError(e: Throwable) {}
    override fun onNext(t: T) {}
}
