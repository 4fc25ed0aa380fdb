package com.liulishuo.russell

import com.liulishuo.russell.internal.disposed

internal class RequestVerificationCode2Callback(private val g: (Any?) -> Unit) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    g(p1)
    // The work finishes inside g, so there is nothing left to cancel.
    return disposed
  }
}
