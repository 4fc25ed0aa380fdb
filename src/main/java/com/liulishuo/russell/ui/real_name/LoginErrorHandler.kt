package com.liulishuo.russell.ui.real_name

import je.g_2

internal class LoginErrorHandler(
    private val behavior: Login.Behavior,
    private val outer: Login.LoginInvokeStreams
) : g_2<Throwable> {
    override fun accept(e: Throwable) {
        // Every error is tracked with platform "0", whatever login type failed, before the
        // behavior handles it.
        outer.outer.fragment.tracker.trackAction(
            "login_error",
            mapOf("login_platform" to "0")
        )
        behavior.onError(outer.outer.fragment, e)
    }
}
