/*
 * Writes one new value through two setters in turn and returns only the second setter's outcome,
 * unless the first setter fails.
 */
package com.liulishuo.russell.internal.optics

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.asFunction

class PhantomWSetter<U, V>(
    private val first: WSetter<U, V>,
    private val second: WSetter<U, V>
) : WSetter<U, V> {

    override fun wset(whole: U, newValue: V): Pair<String, Either<Throwable, U>> {
        val combine = { _: String, r: String -> r }.asFunction()
        val firstResult = first.wset(whole, newValue)
        // the second setter runs only when the first one succeeded; its result is kept
        val next: Pair<String, Either<Throwable, U>> = when (firstResult.second) {
            is Right -> {
                // Gets the original whole, not the first setter's output, so the returned whole
                // shows only the second write.
                val secondResult = second.wset(whole, newValue)
                when (val secondValue = secondResult.second) {
                    is Right -> secondResult.first to Right(secondValue.value)
                    is Left -> secondResult
                }
            }
            is Left -> return firstResult
        }
        // Keeps only the second log; the first setter's log is dropped.
        return next.copy(first = combine(firstResult.first, next.first))
    }
}
