package com.liulishuo.russell.internal

internal class OptionMapLambda(private val f: (Any) -> Any?) : (Any?) -> Any? {
  override fun invoke(item: Any?): Any? {
    // Null passes through, so f only ever receives non-null items.
    return if (item == null) null else f(item)
  }
}

/** Lifts a function over non-null values to one that passes null through. */
internal object OptionF {
  @Suppress("UNCHECKED_CAST")
  fun <A : Any, B> map(f: (A) -> B): (A?) -> B? = OptionMapLambda(f as (Any) -> Any?) as (A?) -> B?
}
