package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.MaybeAuthenticationResult
import io.reactivex.x_2

internal class OAuthStarter(
    private val authApi: AuthApiDelegate,
    private val outer: Login.LoginInvokeStreams
) : je.o<InitiateOAuthCode, Pair<x_2<MaybeAuthenticationResult>, Login.NextType>> {
    /**
     * Both the tracking label and the NextType are fixed to wechat for any code passed in.
     */
    override fun apply(it: InitiateOAuthCode): Pair<x_2<MaybeAuthenticationResult>, Login.NextType> {
        return Pair(
            outer.trackLoginResult(
                authApi.authorizeWithCode(it, outer.outer.fragment.requireActivity()),
                "wechat"
            ),
            Login.NextType.wechat
        )
    }
}
