/*
 * Reports a 401 to the interceptor's optional listener only once. The shared flag flips on the
 * first call, so later calls do nothing.
 */
package com.liulishuo.russell.okhttp3

import java.util.concurrent.atomic.AtomicBoolean

internal class Report401Block(private val authInterceptor: AuthInterceptor,
        private val code401Consumed: AtomicBoolean) : () -> Unit {

    override fun invoke() {
        if (code401Consumed.compareAndSet(false, true)) {
            authInterceptor.on401?.report401()
        }
    }

}
