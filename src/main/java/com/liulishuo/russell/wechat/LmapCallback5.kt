/*
 * Adapts a plain consumer g into a callback that returns the library's disposed handle.
 */
package com.liulishuo.russell.wechat

import com.liulishuo.russell.internal.disposed

class LmapCallback5(val g: (Any?) -> Unit) : (Any?) -> () -> Unit {
  override fun invoke(value: Any?): () -> Unit {
    g(value)
    return disposed
  }
}
