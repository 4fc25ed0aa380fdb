package com.liulishuo.russell.qq

/**
 * Plain holder for the QQ app id and an on/off flag.
 */
class QQAppConfig(
  /**
   * AppId from QQ.
   */
  val appId: String,
  val enabled: Boolean
)
