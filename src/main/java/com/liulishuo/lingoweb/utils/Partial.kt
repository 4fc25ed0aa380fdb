package com.liulishuo.lingoweb.utils

/**
 * Fixes the first argument of a function.
 */
fun <A, B, C, R> ((A, B, C) -> R).partial(first: A): (B, C) -> R = { b, c -> this(first, b, c) }

fun <A, B, C, D, R> ((A, B, C, D) -> R).partial(first: A): (B, C, D) -> R = { b, c, d -> this(first, b, c, d) }
