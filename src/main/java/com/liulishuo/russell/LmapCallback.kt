/*
 * Wraps a consumer so it returns a Disposable; g runs at once, so nothing stays pending.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.Disposable
import com.liulishuo.russell.internal.disposed

internal class LmapCallback<A>(
  private val g: (A) -> Unit
) : (A) -> Disposable {
  override operator fun invoke(b: A): Disposable {
    g(b)
    return disposed
  }
}
