/*
 * Adapts a login callback into a no-argument function that just forwards to it.
 */
package com.liulishuo.russell.okhttp3

class OkHttp3ApiKtCallbackLambda(private val loginCallback: LoginCallback) : () -> Unit {

    override fun invoke() {
        loginCallback.invoke()
    }

}
