package com.liulishuo.russell.internal.optics

/**
 * In both zip calls, prism is passed first and f second.
 */
internal class ZipPrismLambda(private val f: WPrism<Any, Any>) : (WPrism<Any, Any>) -> WPrism<Any, Pair<Any, Any>> {
    override fun invoke(prism: WPrism<Any, Any>): WPrism<Any, Pair<Any, Any>> {
        return WPrism.prismOf(
            OpticsUtilities.zipGetter(prism, f),
            OpticsUtilities.zipSetter(prism, f)
        )
    }
}
