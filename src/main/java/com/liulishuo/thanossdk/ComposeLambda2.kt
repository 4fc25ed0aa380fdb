/*
 * Composes a two-argument g with a one-argument receiver, so invoke returns receiver(g(p1, p2)).
 */
package com.liulishuo.thanossdk

class ComposeLambda2(
    private val receiver: (Any?) -> Any?, private val g: (Any?, Any?) -> Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = receiver(g(p1, p2))
}
