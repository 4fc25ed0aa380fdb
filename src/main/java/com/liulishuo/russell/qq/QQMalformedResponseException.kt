/*
 * Raised when a QQ reply isn't a usable JSONObject.
 */
package com.liulishuo.russell.qq

data class QQMalformedResponseException(val resp: Any?) :
  Exception("QQ returned unrecognizable data $resp")
