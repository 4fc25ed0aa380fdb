/*
 * Runs g on the value, discarding its result, and returns disposed.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.disposed

class LmapLambda(
    private val g: (Any?) -> Unit
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        g.invoke(value)
        return disposed
    }
}
