/*
 * Subscribes to a Single and drops its result; errors are logged but no toast is shown.
 */
package com.liulishuo.ui.subscriber

import io.reactivex.Single

fun Single<*>.subscribeQuietly() {
    subscribe(object : ToastErrorObserver<Any>(false) {
        override fun onError(e: Throwable) {
            super.onError(e)

        }
    })
}
