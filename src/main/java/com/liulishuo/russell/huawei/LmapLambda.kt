/*
 * Applies the receiver lambda g to the argument, then returns the no-op disposed handle.
 */
package com.liulishuo.russell.huawei

import com.liulishuo.russell.internal.disposed

internal class LmapLambda<A>(private val g: A.() -> Unit) : (A) -> (() -> Unit) {
  override fun invoke(a: A): () -> Unit {
    g.invoke(a)
    return disposed
  }
}
