/*
 * Hands each value to g for its side effect, then returns it unchanged.
 */
package com.liulishuo.russell

class InputSwizzleCallback(private val g: (Any?) -> Unit) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        g(o)
        return o
    }
}
