package com.liulishuo.russell.internal

internal class OptionMapLambda(private val f: (Any) -> Any?) : (Any?) -> Any? {
  override fun invoke(item: Any?): Any? {
    // Null passes through, so f only ever receives non-null items.
    return if (item == null) null else f(item)
  }
}
