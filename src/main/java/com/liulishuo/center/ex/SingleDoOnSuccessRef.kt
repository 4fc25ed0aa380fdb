/*
 * Wraps a Single of Notification as a function that takes a consumer and returns that Single with
 * doOnSuccess attached.
 */
package com.liulishuo.center.ex

import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.functions.Consumer

private class SingleDoOnSuccessRef(private val receiver: Single<Notification<Any>>): (Consumer<Notification<Any>>) -> Single<Notification<Any>> {
    override fun invoke(consumer: Consumer<Notification<Any>>): Single<Notification<Any>> {
        return receiver.doOnSuccess(consumer)
    }
}
