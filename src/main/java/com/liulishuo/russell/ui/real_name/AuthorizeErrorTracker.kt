/*
 * Records the outcome of a failed third-party authorization as a tracking event, serving as the
 * error consumer of an RxJava chain.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.AuthCancellable
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.findRootCause

import io.reactivex.functions.Consumer

import kotlin.collections.mapOf

internal class AuthorizeErrorTracker<T>(
    private val scope: LoginInvokeScope,
    private val platform: String
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // The tracker is read from the scope's fragment on every call, not captured at
        // construction.
        val tracker = scope.outer.fragment.tracker
        // Unwrap up to two levels of ProcessorException to reach the underlying cause.
        var cause = error
        (cause as? ProcessorException)?.findRootCause()?.let { cause = it }
        (cause as? ProcessorException)?.findRootCause()?.let { cause = it }
        // Status 2 marks a cancellation, meaning the unwrapped cause is AuthCancellable; any other
        // error reports 1, while AuthorizeSuccessTracker reports 0 under the same event name.
        tracker.trackAction(
            "click_${platform}_result_authorize",
            mapOf(
                "authorize_status" to when (cause) {
                    is AuthCancellable -> "2"
                    else -> "1"
                }
            )
        )
    }
}
