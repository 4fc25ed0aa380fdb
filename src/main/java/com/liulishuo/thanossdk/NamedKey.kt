/*
 * Pairs a string key with a default value of type V; covariant in V.
 */
package com.liulishuo.thanossdk

data class NamedKey<out V>(val key: String, val defVal: V)
