/*
 * Composes a three-argument g with a one-argument receiver, so invoke returns receiver(g(p1, p2,
 * p3)).
 */
package com.liulishuo.thanossdk

class ComposeLambda3(
    private val receiver: (Any?) -> Any?, private val g: (Any?, Any?, Any?) -> Any?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = receiver(g(p1, p2, p3))
}
