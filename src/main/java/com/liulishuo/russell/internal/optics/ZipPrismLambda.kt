/*
 * Builds a prism from the given prism zipped with f, reading and writing both targets as a pair.
 */
package com.liulishuo.russell.internal.optics

internal class ZipPrismLambda(private val f: WPrism<Any, Any>) : (WPrism<Any, Any>) -> WPrism<Any, Pair<Any, Any>> {
    override fun invoke(prism: WPrism<Any, Any>): WPrism<Any, Pair<Any, Any>> {
        return WPrism.Companion.prismOf(
            with(OpticsUtilities) { prism.zipGetter(f) },
            with(OpticsUtilities) { prism.zipSetter(f) }
        )
    }
}
