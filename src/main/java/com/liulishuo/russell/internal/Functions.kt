/*
 * Each helper fixes one argument of a function and returns a function that takes the rest. partial
 * binds the first argument, partial2 the second and partial4 the fourth. mutablePropertyOf returns
 * a property reference to a fresh MutableValueHolder.
 */
package com.liulishuo.russell.internal

import kotlin.reflect.KMutableProperty0

internal fun <A> mutablePropertyOf(b: A): KMutableProperty0<A> {
  return MutableValueHolder(b)::a
}

internal fun <A, R> ((A) -> R).partial(a: A): () -> R {
  return { this(a) }
}

internal fun <A, B, C, R> ((A, B, C) -> R).partial(a: A): (B, C) -> R {
  return { b, c ->
    this(a, b, c)
  }
}

internal fun <A, B, C, D, R> ((A, B, C, D) -> R).partial(a: A): (B, C, D) -> R {
  return { b, c, d ->
    this(a, b, c, d)
  }
}

internal fun <A, B, R> ((A, B) -> R).partial2(b: B): (A) -> R {
  return { a ->
    this(a, b)
  }
}

internal fun <A, B, C, D, E, R> ((A, B, C, D, E) -> R).partial4(d: D): (A, B, C, E) -> R {
  return { a, b, c, e ->
    this(a, b, c, d, e)
  }
}
