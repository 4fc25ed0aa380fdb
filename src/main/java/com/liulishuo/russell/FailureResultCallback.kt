/*
 * Returns the given Either unchanged after handing a Left's throwable to g; a Right calls nothing,
 * so successes pass through unobserved.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left

class FailureResultCallback(private val g: (Throwable) -> Unit) : (Either<Throwable, Any?>) -> Either<Throwable, Any?> {
    override fun invoke(it: Either<Throwable, Any?>): Either<Throwable, Any?> {
        when (it) {
            is Left -> g(it.value)
            is Right -> Unit
        }
        return it
    }
}
