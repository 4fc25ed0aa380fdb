/*
 * Adapts a refresh callback into a no-argument function that simply forwards to it.
 */
package com.liulishuo.russell.okhttp3

class OkHttp3ApiRefreshCallbackLambda(private val refreshCallback: RefreshCallback) :
        () -> Unit {

    override fun invoke() {
        refreshCallback.invoke()
    }

}
