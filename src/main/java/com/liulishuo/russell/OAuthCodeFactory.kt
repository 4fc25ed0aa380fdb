/*
 * Turns OAuth code requests into signed request parameters. The initiate path and the bind path
 * both go through buildOAuthCodeParams, which stamps the current time in seconds and signs it
 * together with the code and the context's poolId. Each path then pairs that result with a
 * RussellRequest built from the signup flag, and the bind path also carries the request's existing
 * token.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.sha1

internal fun initiateOAuthCodeParams(
    context: AuthContext,
    code: InitiateOAuthCode,
    androidContext: Context
) = context.buildInitiateParams(code, androidContext)

internal fun bindOAuthCodeParams(
    context: AuthContext,
    code: BindOAuthCode,
    androidContext: Context
) = buildBindParams(context, code, androidContext)

private fun AuthContext.buildInitiateParams(
    code: InitiateOAuthCode,
    androidContext: Context
) = InitiateOAuthCode.Params(
    buildOAuthCodeParams(
        provider = code.provider,
        appId = code.appId,
        code = code.code
    ),
    RussellRequest(code.isSignup, androidContext)
)

private fun AuthContext.buildOAuthCodeParams(
    provider: String,
    appId: String,
    code: String
): InitiateOAuthCode.Params.OAuthCodeParams {
    // Milliseconds are cut to whole seconds, so 12345678 ms becomes 12345; the one value is used
    // both as timestampSec and inside sig, so the two always agree.
    val now = (System.currentTimeMillis() / 1000).toInt()
    // reduceRight starts from the last element, so sig is sha1(code + sha1(poolId + now)); with
    // now 12345, the inner hash is taken over poolId followed by "12345".
    return InitiateOAuthCode.Params.OAuthCodeParams(
        provider = provider,
        appId = appId,
        code = code,
        sig = listOf(
            code,
            poolId,
            now.toString(10)
        ).reduceRight { cur, acc -> sha1(cur + acc) },
        timestampSec = now
    )
}

private fun buildBindParams(
    context: AuthContext,
    code: BindOAuthCode,
    androidContext: Context
) = BindOAuthCode.Params(
    context.buildOAuthCodeParams(
        provider = code.provider,
        appId = code.appId,
        code = code.code
    ),
    code.token,
    context.RussellRequest(code.isSignup, androidContext)
)

/**
 * Copies appId, code and isSignup into an InitiateOAuthCode and adds the provider that was missing
 * from the original request.
 */
fun InitiateOAuthCodeWithoutProvider.withProvider(
    provider: String
) =
    InitiateOAuthCode(
        provider = provider,
        appId = appId,
        code = code,
        isSignup = isSignup
    )
