/*
 * Records a failed login for the given platform as a tracking event.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Consumer

import kotlin.collections.mapOf

internal class LoginErrorTracker<T>(private val scope: LoginInvokeScope, private val platform: String) :
    Consumer<Throwable> {

    /**
     * Every error reports status 1, with no separate status for cancellations, unlike the
     * authorization tracker.
     */
    override fun accept(t: Throwable) {
        scope.outer.fragment.tracker.trackAction(
            "click_${platform}_result_login",
            mapOf(
                "login_status" to "1"
            )
        )
    }
}
