package com.liulishuo.russell

/**
 * OAuth code request whose provider is supplied later through [withProvider].
 */
data class InitiateOAuthCodeWithoutProvider(
    val appId: String,
    val code: String,
    val isSignup: Boolean
)
