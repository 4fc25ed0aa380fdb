/*
 * Handles a failed login stream by tracking login_error with platform "0" and then passing the
 * error to the Behavior's onError for the fragment.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Consumer

internal class LoginErrorHandler(
    private val behavior: Login.Behavior,
    private val outer: Login.LoginInvokeStreams
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        outer.outer.fragment.tracker.trackAction(
            "login_error",
            mapOf("login_platform" to "0")
        )
        with(behavior) { outer.outer.fragment.onError(e) }
    }
}
