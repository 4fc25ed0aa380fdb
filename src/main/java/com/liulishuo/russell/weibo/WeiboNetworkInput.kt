/*
 * Weibo app id plus whether the flow is a signup.
 */
package com.liulishuo.russell.weibo

data class WeiboNetworkInput(val appId: String, val isSignup: Boolean)
