package com.liulishuo.russell.qq

import sc.d_2

/**
 * Message reads "QQ login error: a: b" then c on a new line; a null error prints "null" in each
 * place.
 */
data class QQLoginError(val uiError: d_2?) : Exception(
  "QQ login error: " +
      "${uiError?.a}: " +
      "${uiError?.b}\n" +
      uiError?.c
)
