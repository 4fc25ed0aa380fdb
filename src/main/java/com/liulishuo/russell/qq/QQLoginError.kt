/*
 * Wraps an SDK UiError; a null error prints null parts.
 */
package com.liulishuo.russell.qq

import com.tencent.tauth.UiError

data class QQLoginError(val uiError: UiError?) : Exception(
  "QQ login error: " +
      "${uiError?.errorCode}: " +
      "${uiError?.errorMessage}\n" +
      uiError?.errorDetail
)
