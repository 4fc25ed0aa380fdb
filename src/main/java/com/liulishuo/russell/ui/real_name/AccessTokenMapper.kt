package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.AuthenticationResult
import functions.ConsumerFunction
import io.reactivex.g_2

/** Emits the user id taken from the access token, or nothing when it cannot be read. */
internal object AccessTokenMapper : ConsumerFunction<AuthenticationResult, g_2<String>> {

    override fun apply(it: AuthenticationResult): g_2<String> {
        // A null at any step (no token, unreadable token, or no user id) falls through to g_2.w().
        return it.accessToken?.asRussellJwt()?.extractUserId()?.let {
            g_2.M(it)
        } ?: g_2.w()
    }
}
