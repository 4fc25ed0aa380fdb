/*
 * Passes each Either, whether Left or Right, to g for its side effect, then returns it unchanged.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.Either

class ResultSwizzleCallback2(private val g: (Either<Throwable, Any?>) -> Unit) : (Either<Throwable, Any?>) -> Either<Throwable, Any?> {
    override fun invoke(it: Either<Throwable, Any?>): Either<Throwable, Any?> {
        g(it)
        return it
    }
}
