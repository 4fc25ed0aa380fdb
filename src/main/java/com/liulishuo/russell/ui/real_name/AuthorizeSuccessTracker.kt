/*
 * Records a successful third-party authorization under the same event name that
 * AuthorizeErrorTracker uses for failures.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Consumer

import kotlin.collections.mapOf

internal class AuthorizeSuccessTracker<T>(
    private val scope: LoginInvokeScope,
    private val platform: String
) : Consumer<T> {

    /**
     * The emitted value is ignored, so each success reports status 0 regardless of its content.
     */
    override fun accept(value: T) {
        scope.outer.fragment.tracker.trackAction(
            "click_${platform}_result_authorize",
            mapOf("authorize_status" to "0")
        )
    }
}
