/*
 * Token, openid and expiry string taken from QQ's login reply.
 */
package com.liulishuo.russell.qq

data class QQAuthResp(
  val accessToken: String,
  val openId: String,
  val expiresIn: String
)
