/*
 * Collects Rx subscriptions added while the activity lives and unsubscribes them all at once when
 * the activity is destroyed.
 */
package com.liulishuo.lingochamp.center.base

import rx.Subscription
import rx.subscriptions.CompositeSubscription

open class BaseActivity : com.liulishuo.ui.fragment.BaseActivity() {

    private val compositeSubscription by lazy { CompositeSubscription() }

    /**
     * A null subscription is skipped, so callers can pass a result straight in.
     */
    fun addSubscription(subscription: Subscription?) {
        if (subscription != null) {
            compositeSubscription.add(subscription)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeSubscription.unsubscribe()
    }

}
