/*
 * Wraps a Flowable as a function that takes a notification consumer and returns that Flowable with
 * doOnEach attached.
 */
package com.liulishuo.center.ex

import io.reactivex.Flowable
import io.reactivex.Notification
import io.reactivex.functions.Consumer

private class FlowableDoOnEachRef(private val receiver: Flowable<Any>): (Consumer<Notification<Any>>) -> Flowable<Any> {
    override fun invoke(consumer: Consumer<Notification<Any>>): Flowable<Any> {
        return receiver.doOnEach(consumer)
    }
}
