/*
 * Builds signed parameters for implicit OAuth logins, which carry an access token and uid instead
 * of a code. The signing is the same as for code logins: the current time in seconds is hashed
 * with poolId and the access token, then combined with a RussellRequest for the signup flag.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.sha1

internal fun implicitParams(
    context: AuthContext,
    implicit: InitiateOAuthImplicit,
    androidContext: Context
) = context.buildImplicitParams(implicit, androidContext)

private fun AuthContext.buildImplicitParams(
    code: InitiateOAuthImplicit,
    androidContext: Context
) = InitiateOAuthImplicit.Params(
    buildOAuthImplicitParams(
        provider = code.provider,
        appId = code.appId,
        accessToken = code.accessToken,
        uid = code.uid
    ),
    RussellRequest(code.isSignup, androidContext)
)

private fun AuthContext.buildOAuthImplicitParams(
    provider: String,
    appId: String,
    accessToken: String,
    uid: String
): InitiateOAuthImplicit.Params.OAuthImplicitParams {
    val now = (System.currentTimeMillis() / 1000).toInt()
    // sig is sha1(accessToken + sha1(poolId + now)); uid is sent in the request but is not part of
    // the signature.
    return InitiateOAuthImplicit.Params.OAuthImplicitParams(
        provider = provider,
        appId = appId,
        accessToken = accessToken,
        uid = uid,
        sig = listOf(
            accessToken,
            poolId,
            now.toString(10)
        ).reduceRight { cur, acc -> sha1(cur + acc) },
        timestampSec = now
    )
}

/**
 * Maps the signup field onto isSignup and attaches the given provider; every other field is copied
 * unchanged.
 */
internal fun InitiateOAuthImplicitWithoutProvider.withProvider(
    provider: String
) =
    InitiateOAuthImplicit(
        provider = provider,
        appId = appId,
        accessToken = accessToken,
        uid = uid,
        isSignup = signup
    )
