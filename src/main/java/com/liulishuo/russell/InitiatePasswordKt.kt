/*
 * Builds the request parameter objects for three password steps from an AuthContext, the step's
 * input and an Android Context. Each public or internal create function delegates to a private
 * builder, which packs the step's fields together with a RussellRequest made from the step's
 * isSignup flag.
 */
package com.liulishuo.russell

import android.content.Context

// Turns the session returned by InitiatePassword into a ResetPasswordWithoutCode step.
private val zipped = ProcessorOps.identity(InitiatePassword.zipInput())
        .rmap { (password, response) ->
            ResetPasswordWithoutCode(response.session, requireNotNull(password.uid), password.isSignup)
        }

internal fun createResetParams(context: AuthContext, password: ResetPassword, android: Context):
        ResetPassword.Params = buildResetParams(context, password, android)

fun createInitiateParams(context: AuthContext, password: InitiatePassword, android: Context):
        InitiatePassword.Params = buildInitiateParams(context, password, android)

internal fun createResetCodeParams(context: AuthContext, code: ResetPasswordCode, android: Context):
        ResetPasswordCode.Params = buildResetCodeParams(context, code, android)

private fun buildResetParams(context: AuthContext, password: ResetPassword, android: Context):
        ResetPassword.Params {
    // The plain password is wrapped in PWDResp, and the step's session is passed beside it so the
    // server can tie this reset to the earlier step.
    val pwd = ResetPassword.PWDResp(password.password)
    val params = ResetPassword.Params(
            password.session,
            pwd,
            context.RussellRequest(password.isSignup, android))
    return params
}


private fun buildInitiateParams(context: AuthContext, password: InitiatePassword, android: Context):
        InitiatePassword.Params {
    // uidType is called as a function of uid and the pool id; requireNotNull throws
    // IllegalArgumentException if uidType or uid is null.
    val codeParams = requireNotNull(password.uidType)(requireNotNull(password.uid), context.poolId)
    val params = InitiatePassword.Params(
            codeParams,
            requireNotNull(password.authFlowType).rawType,
            context.RussellRequest(password.isSignup, android)
    )
    return params
}

private fun buildResetCodeParams(context: AuthContext, code: ResetPasswordCode, android: Context):
        ResetPasswordCode.Params {
    val params = ResetPasswordCode.Params(
            ResetPasswordCode.CodeResp(code.code, code.uid),
            code.session,
            context.RussellRequest(code.isSignup, android))
    return params
}
