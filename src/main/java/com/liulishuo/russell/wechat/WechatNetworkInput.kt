/*
 * Holds a Wechat app id and whether the flow is a signup.
 */
package com.liulishuo.russell.wechat

data class WechatNetworkInput(
    val appId: String,
    val isSignup: Boolean
)
