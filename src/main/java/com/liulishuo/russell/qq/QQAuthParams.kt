package com.liulishuo.russell.qq

/**
 * What the QQ sign-in step needs besides the QQ answer: the QQ app id and whether this is a sign-up.
 */
data class QQAuthParams(val appId: String, val isSignup: Boolean)
