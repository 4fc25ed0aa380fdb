/*
 * Converts the raw QQ login reply into a QQAuthResp, catching every failure as a Left.
 */
package com.liulishuo.russell.qq

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import org.json.JSONObject

fun parseResponse(response: Any?): Either<Throwable, QQAuthResp> {
  return try {
    (response as? JSONObject ?: throw QQMalformedResponseException(response)).let { j ->
      val accessToken = j.getString("access_token").takeIf { it.isNotBlank() }
      val expiresIn = j.getString("expires_in").takeIf { it.isNotBlank() }
      val openId = j.getString("openid").takeIf { it.isNotBlank() }
      // getString throws on absent keys, and takeIf turns blank values into null. For example, an
      // expires_in of " " yields a malformed-response Left.
      if (accessToken == null || expiresIn == null || openId == null) {
        throw QQMalformedResponseException(response)
      }
      Right(QQAuthResp(accessToken, openId, expiresIn))
    }
  } catch (t: Throwable) {
    Left(t)
  }
}
