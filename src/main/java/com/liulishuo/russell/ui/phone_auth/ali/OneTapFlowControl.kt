package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Runs the Singles handed in one at a time; one handed in while another runs gets the running
 * one's result (see [singleMulticaster]).
 */
interface SingleMulticaster<T> {
    fun enqueue(single: Single<T>, force: Boolean): Single<T>
}

/**
 * A source whose flow-controlled requests share the one that is running, so the carrier is asked
 * once at a time.
 */
internal fun <T> createSink(): CancellableTransformer<T> {
    val multicaster = singleMulticaster<T>()
    return object : CancellableTransformer<T>, Disposable by (multicaster as Disposable) {
        override fun handles(upstream: Single<T>, task: Boolean): Single<T> =
            if (task) multicaster.enqueue(upstream, false) else upstream
    }
}
