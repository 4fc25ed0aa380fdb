/*
 * Returns the given Either unchanged after handing a Right's value to g; a Left calls nothing, so
 * failures flow through unobserved.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right

class SuccessResultCallback(private val g: (Any?) -> Unit) : (Either<Throwable, Any?>) -> Either<Throwable, Any?> {
    override fun invoke(it: Either<Throwable, Any?>): Either<Throwable, Any?> {
        when (it) {
            is Right -> g(it.value)
            is Left -> Unit
        }
        return it
    }
}
