/*
 * A zero-argument function that returns the same stored value a on every call.
 */
package com.liulishuo.russell.internal

internal class ConstLambda<out T>(private val a: T) : () -> T {
  override fun invoke(): T = a
}
