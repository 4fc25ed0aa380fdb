package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

/**
 * Returns a Flowable of Throwable derived from the error stream; both arguments, 1 and one second,
 * are fixed.
 */
internal object RetryDelayFunction: io.reactivex.functions.Function<Flowable<Throwable>, ff.b_2<*>> {
    override fun apply(it: Flowable<Throwable>): Flowable<Throwable> {
        return it
            .r0(1)
            .j(1, TimeUnit.SECONDS)
    }
}
