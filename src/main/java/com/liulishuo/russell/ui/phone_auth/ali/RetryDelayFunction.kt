/*
 * Has the shape of a retryWhen handler: only the first error leads to a resubscription, one second
 * later, and after that the handler stream completes, so no further retries follow.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

internal object RetryDelayFunction: io.reactivex.functions.Function<Flowable<Throwable>, Flowable<Throwable>> {
    override fun apply(it: Flowable<Throwable>): Flowable<Throwable> {
        return it
            .take(1)
            .delay(1, TimeUnit.SECONDS)
    }
}
