/*
 * Runs g for its side effect, then returns the no-op disposed handle.
 */
package com.liulishuo.russell.huawei

import com.liulishuo.russell.internal.disposed

internal class LmapImplLambda<A>(private val g: (A) -> Unit) : (A) -> (() -> Unit) {
  override fun invoke(value: A): () -> Unit {
    g(value)
    return disposed
  }
}
