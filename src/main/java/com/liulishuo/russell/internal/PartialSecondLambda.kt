/*
 * Binds a as the first argument, so calling with x returns f(a, x).
 */
package com.liulishuo.russell.internal

internal class PartialSecondLambda<A, out B>(
  private val f: (A, Any?) -> B,
  private val a: A
) : (Any?) -> B {

  override fun invoke(second: Any?): B {
    return f(a, second)
  }
}
