/*
 * Appends the toString of right to left, so a null right appends "null".
 */
package com.liulishuo.russell.internal

internal object StringPlusFunction : (String, Any?) -> String {

  override fun invoke(left: String, right: Any?): String {
    return left + right.toString()
  }
}
