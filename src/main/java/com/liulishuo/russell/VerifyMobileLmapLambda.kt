/*
 * Runs the consumer on its argument, then returns the no-op disposed handle.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.disposed

class VerifyMobileLmapLambda(private val g: (Any?) -> Unit):  (Any?) -> () -> Unit {
  override fun invoke(gA: Any?): () -> Unit {
    g(gA)
    return disposed
   }
}
