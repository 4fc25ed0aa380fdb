/*
 * Adapts a logout callback into a no-argument function that simply forwards to it.
 */
package com.liulishuo.russell.okhttp3

class OkHttp3ApiLogoutCallbackLambda(private val logoutCallback: LogoutCallback) :
        () -> Unit {

    override fun invoke() {
        logoutCallback.invoke()
    }

}
