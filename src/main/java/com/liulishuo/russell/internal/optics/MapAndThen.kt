/*
 * Runs g, which must return a pair of log string and Either, then applies f to a Right value while
 * keeping the log; a Left passes through unchanged.
 */
package com.liulishuo.russell.internal.optics

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class MapAndThen(private val g: (Any?) -> Any?, private val f: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val pair = g.invoke(input) as Pair<*, *>
        val log = pair.component1() as String
        val either = pair.component2() as Either<*, *>
        val mapped = when (either) {
            is Right -> Right(f.invoke(either.value))
            is Left -> either
        }
        return log to mapped
    }
}
