/*
 * Maps an implicit OAuth start into a tracked Weibo authorization request, paired with the Weibo
 * next-step marker.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.MaybeAuthenticationResult

import io.reactivex.Single
import io.reactivex.functions.Function

internal class WeiboLoginMapper<T, R>(
    private val authApi: AuthApiDelegate,
    private val scope: LoginInvokeScope
) : Function<InitiateOAuthImplicit, Pair<Single<MaybeAuthenticationResult>, Login.NextType>> {

    override fun apply(it: InitiateOAuthImplicit): Pair<Single<MaybeAuthenticationResult>, Login.NextType> {
        // requireActivity throws if the fragment is not attached. The request passes through
        // trackLoginResult under the weibo channel and is paired with NextType.weibo.
        return scope.trackLoginResult(
            authApi.authorize(
                it,
                scope.outer.fragment.requireActivity()
            ),
            loginChannel = "weibo"
        ) to Login.NextType.weibo
    }
}
