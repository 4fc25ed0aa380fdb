package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.inherit
import app.russell.request.RequestExecutor

/**
 * Reuses the handler's client config and overrides only the prelude and the network.
 */
internal class TokenAuthContext(
    private val handler: DisposableResultHandler,
    private val result: MaybeAuthenticationResult
) : ClientConfig by handler.authEnv, AliPhoneAuthApi {

    override val prelude: AuthContextPrelude = handler.authEnv.prelude inherit PreludeForkBlock

    // Requests go out with the access token of the user that just signed in, when there is one.
    override val network: RequestExecutor
        get() {
            // Only built from a Success result, so the cast holds. Each read wraps the network
            // again.
            val token = (result as MaybeAuthenticationResult.Success).result.accessToken
            return handler.authEnv.network.let { if (token != null) AuthorizationHeaderNetwork(it, token) else it }
        }
}
