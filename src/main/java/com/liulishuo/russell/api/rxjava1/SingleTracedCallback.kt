/*
 * Adapts the callback shape used by the request code to an RxJava 1 single subscriber, so a Left
 * becomes onError and a Right becomes onSuccess carrying the whole envelope.
 */
package com.liulishuo.russell.api.rxjava1

import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import rx.SingleSubscriber

/** Forwards an authentication result to an RxJava 1 [SingleSubscriber]. */
internal class SingleTracedCallback<B>(
    val subscriber: SingleSubscriber<in Envelope<B>>
) : (Either<Throwable, Envelope<B>>) -> Unit {
    override operator fun invoke(it: Either<Throwable, Envelope<B>>) {
        when (it) {
            is Left -> subscriber.onError(it.value)
            is Right -> subscriber.onSuccess(it.value)
        }
    }
}
