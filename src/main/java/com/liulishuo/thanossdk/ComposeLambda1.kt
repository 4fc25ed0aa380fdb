/*
 * Composes two one-argument functions, so invoke returns receiver(g(p1)).
 */
package com.liulishuo.thanossdk

class ComposeLambda1(
    private val receiver: (Any?) -> Any?, private val g: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = receiver(g(p1))
}
