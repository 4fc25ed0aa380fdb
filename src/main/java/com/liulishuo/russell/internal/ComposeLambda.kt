/*
 * Runs inner first and then outer, so with inner as length and outer doubling, "ab" gives 4.
 */
package com.liulishuo.russell.internal

internal class ComposeLambda<A, B, C>(
  private val outer: (B) -> C,
  private val inner: (A) -> B
) : (A) -> C {

  override fun invoke(a: A): C {
    return outer(inner(a))
  }
}
