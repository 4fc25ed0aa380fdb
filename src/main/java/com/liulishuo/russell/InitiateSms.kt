/*
 * A verification code request by mobile number, using the empty token API.
 */
package com.liulishuo.russell

data class InitiateSms(val mobile: String, override val isSignup: Boolean) :
    RequestVerificationCode(
        mobile,
        RequestVerificationCode.VerificationApi.TokenApi.EmptyTokenApi,
        isSignup
    )
