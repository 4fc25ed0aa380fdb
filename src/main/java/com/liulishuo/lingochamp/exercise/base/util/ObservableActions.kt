/*
 * Wraps a plain action in an RxJava 1 Observable that runs it, emits true once and completes.
 */
package com.liulishuo.lingochamp.exercise.base.util

import rx.Observable
import rx.Subscriber

class ObservableActions {
    companion object {
        private fun runAction(action: () -> Unit, subscriber: Subscriber<in Boolean>) {
            subscriber.onStart()
            action.invoke()
            subscriber.onNext(true)
            subscriber.onCompleted()
        }

        /**
         * The action runs again for each subscriber, on the subscribing thread.
         */
        fun createActionObservable(action: () -> Unit): Observable<Boolean> = Observable.unsafeCreate<Boolean> {
            runAction(action, it)
        }
    }
}
