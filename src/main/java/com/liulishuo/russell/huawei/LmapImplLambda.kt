package com.liulishuo.russell.huawei

import com.liulishuo.russell.internal.disposed

internal class LmapImplLambda<A>(private val g: (A) -> Unit) : (A) -> (() -> Unit) {
  override fun invoke(p1: A): () -> Unit {
    // Runs g only for its effect. Disposed means nothing needs undoing.
    g(p1)
    return disposed
  }
}
