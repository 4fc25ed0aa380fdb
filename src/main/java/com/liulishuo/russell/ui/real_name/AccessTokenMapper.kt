package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.AuthenticationResult
import io.reactivex.functions.Function
import io.reactivex.Observable

/** Emits the user id taken from the access token, or nothing when it cannot be read. */
internal object AccessTokenMapper : Function<AuthenticationResult, Observable<String>> {

    override fun apply(it: AuthenticationResult): Observable<String> {
        // A null at any step (no token, unreadable token, or no user id) falls through to Observable.w().
        return it.accessToken?.asRussellJWT()?.extractUserId()?.let {
            Observable.just(it)
        } ?: Observable.empty()
    }
}
