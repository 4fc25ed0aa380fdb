/*
 * Wraps an Observable as a function that takes a notification consumer and returns that Observable
 * with doOnEach attached.
 */
package com.liulishuo.center.ex

import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.functions.Consumer

private class  ObservableDoOnEachRef(private val receiver: Observable<Any>): (Consumer<Notification<Any>>) -> Observable<Any> {
    override fun invoke(consumer: Consumer<Notification<Any>>): Observable<Any> {
        return receiver.doOnEach(consumer)
    }
}
