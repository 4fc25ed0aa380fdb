/*
 * Starts authorization from an OAuth code on the fragment's activity and wraps the result in login
 * tracking under "wechat". It then pairs the result with NextType.wechat so downstream stages know
 * the platform.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.MaybeAuthenticationResult
import io.reactivex.Single

internal class OAuthStarter(
    private val authApi: AuthApiDelegate,
    private val outer: Login.LoginInvokeStreams
) : io.reactivex.functions.Function<InitiateOAuthCode, Pair<Single<MaybeAuthenticationResult>, Login.NextType>> {
    override fun apply(it: InitiateOAuthCode): Pair<Single<MaybeAuthenticationResult>, Login.NextType> {
        return Pair(
            outer.trackLoginResult(
                authApi.authorize(it, outer.outer.fragment.requireActivity()),
                "wechat"
            ),
            Login.NextType.wechat
        )
    }
}
