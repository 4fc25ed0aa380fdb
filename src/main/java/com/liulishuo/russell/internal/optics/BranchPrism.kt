/*
 * Prism that reads through its first branch and writes through both.
 */
package com.liulishuo.russell.internal.optics

class BranchPrism<A, B>(
    val first: WPrism<A, B>,
    val second: WPrism<A, B>
) : WPrism<A, B>, WGetter<A, B> by first, WSetter<A, B> by PhantomWSetter(first, second)
