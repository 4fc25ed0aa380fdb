/*
 * Maps an integer to a boolean. Zero gives true; otherwise the interceptor's urgentTest decides,
 * with Failure giving true and Success giving false.
 */
package com.liulishuo.russell.okhttp3

internal class ZeroCodeCheck(private val authInterceptor: AuthInterceptor) : (Int) -> Boolean {

    override fun invoke(token: Int): Boolean {
        return if (0 != token) {
            authInterceptor.urgentTest.let {
                when (it) {
                    is Failure -> {
                        true
                    }
                    is Success -> {
                        // Success also hands its access token to onAccessToken before the method
                        // answers false.
                        val accessToken = it.accessToken

                        authInterceptor.onAccessToken.invoke(accessToken)

                        false
                    }
                }
            }
        }
        else {
            true
        }
    }

}
