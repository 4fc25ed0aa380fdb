/*
 * Pairs a nullable user id with a nullable access token.
 */
package com.liulishuo.russell.ui

data class HuaweiResult(
  val uid: String?,
  val accessToken: String?
)
