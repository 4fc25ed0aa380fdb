/*
 * Maps each verification token API to its request builder. The empty-token API builds SMS params,
 * and the bind-mobile and bind-email APIs also pass their token along.
 */
package com.liulishuo.russell

import android.content.Context

internal class ParamsLambda(
    private val authContext: AuthContext
) : (RequestVerificationCode.VerificationApi.TokenApi, RequestVerificationCode, Context) -> RussellRequest {
    override fun invoke(
        api: RequestVerificationCode.VerificationApi.TokenApi,
        input: RequestVerificationCode,
        android: Context
    ): RussellRequest {
        // There is no else branch, so adding a TokenApi variant stops this from compiling until it
        // is handled; a null bind-email token makes requireNotNull throw IllegalArgumentException.
        return when (api) {
            RequestVerificationCode.VerificationApi.TokenApi.EmptyTokenApi -> {
                buildSmsParams(authContext, input, android)
            }
            is RequestVerificationCode.VerificationApi.TokenApi.BindMobileApi -> buildBindMobileParams(authContext, input,
                api.token, android)
            is RequestVerificationCode.VerificationApi.TokenApi.BindEmailApi -> buildBindEmailParams(authContext, input, requireNotNull(api
                .token), android)
        }
    }
}
