/*
 * Records a successful login for the given platform, pairing with LoginErrorTracker under the same
 * event name.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Consumer

import kotlin.collections.mapOf

internal class LoginSuccessTracker<T>(private val scope: LoginInvokeScope, private val platform: String) :
    Consumer<T> {

    /**
     * The value is ignored, and each emission reports status 0.
     */
    override fun accept(t: T) {
        scope.outer.fragment.tracker.trackAction(
            "click_${platform}_result_login",
            mapOf(
                "login_status" to "0"
            )
        )
    }
}
