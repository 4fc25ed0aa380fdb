package com.liulishuo.russell.wechat

import com.liulishuo.russell.internal.disposed

/**
 * Calls g once; nothing remains to cancel, so disposed is returned.
 */
class LmapCallback2(val g: (Any?) -> Unit) : (Any?) -> () -> Unit {
  override fun invoke(p1: Any?): () -> Unit {
    g(p1)
    return disposed
  }
}
