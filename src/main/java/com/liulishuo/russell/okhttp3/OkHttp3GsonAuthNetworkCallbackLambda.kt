/*
 * Adapts a user info callback into a no-argument function that forwards to it.
 */
package com.liulishuo.russell.okhttp3

class OkHttp3GsonAuthNetworkCallbackLambda(private val userInfoCallback: UserInfoCallback) :
        () -> Unit {

    override fun invoke() {
        userInfoCallback.invoke()
    }

}
