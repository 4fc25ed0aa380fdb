package app.rx

import io.reactivex.Observable
import io.reactivex.Observer

abstract class LazyObservable<T : Any> : Observable<T>() {

    /**
     * The returned view only runs emitTo for each subscriber and never calls produce.
     */
    fun asObservable(): Observable<T> = DelegatingObservable()

    /**
     * Hands the observer to [emitTo] and then emits the value from [produce] to it.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        // emitTo runs before produce, so the observer is handed over before the value is emitted.
        emitTo(observer)
        observer.onNext(produce())
    }

    protected abstract fun produce(): T

    protected abstract fun emitTo(observer: Observer<in T>)

    private inner class DelegatingObservable : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            this@LazyObservable.emitTo(observer)
        }
    }

}
