/*
 * Passes each value to g, then returns disposed instead of g's result.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.disposed

internal class RequestVerificationCode2Callback(private val g: (Any?) -> Unit) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    g(value)
    return disposed
  }
}
