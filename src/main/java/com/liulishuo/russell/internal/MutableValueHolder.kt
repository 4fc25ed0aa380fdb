/*
 * A mutable box whose property a backs the references returned by mutablePropertyOf.
 */
package com.liulishuo.russell.internal

internal class MutableValueHolder<A>(var a: A)
