/*
 * Carries a GeetestChallenge outcome as an exception with a fixed message.
 */
package com.liulishuo.russell

data class GeetestNotSupportedException(
    val value: RequestVerificationCode.Outcome.GeetestChallenge
) : Exception("geetest is not supported")
