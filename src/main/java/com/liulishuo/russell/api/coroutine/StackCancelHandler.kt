/*
 * On a CancellationException it resumes the subscription and then pauses it; other causes, or
 * null, only pause it.
 */
package com.liulishuo.russell.api.coroutine

import java.util.concurrent.CancellationException

internal class StackCancelHandler(private val stack: CoroutineListener.CoroutineSubscription)
    : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if(e is CancellationException) {
            stack.resume()
        }
        stack.pause()
    }
}
