/*
 * Wraps a Single of Unit notifications as a function that takes a consumer and returns that Single
 * with doOnSuccess attached.
 */
package com.liulishuo.center.ex

import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.functions.Consumer

private class SingleUnitDoOnSuccessRef(private val receiver: Single<Notification<Unit>>): (Consumer<Notification<Unit>>) -> Single<Notification<Unit>> {
    override fun invoke(consumer: Consumer<Notification<Unit>>): Single<Notification<Unit>> {
        return receiver.doOnSuccess(consumer)
    }
}
