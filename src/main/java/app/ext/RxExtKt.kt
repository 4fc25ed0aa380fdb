/*
 * Subscribes Completables and Observables with logging callbacks and returns the Subscription so
 * callers can unsubscribe later.
 */
package app.ext

import app.center.CcLog
import com.liulishuo.lingochamp.center.base.LoggingSubscriber as DefaultSubscriber
import rx.Completable
import rx.Observable
import rx.Subscription

fun Completable.subscribeWithLog(): Subscription {
    return this.subscribe({

        CcLog.trace("SubscribeWithLog", "Completable onComplete")

    }, {
        // Errors are logged here rather than thrown.
        CcLog.error("SubscribeWithLog", it, "Completable onError")
    })
}

fun Observable<*>.subscribeWithLog(): Subscription {
    return this.subscribe(DefaultSubscriber())
}
