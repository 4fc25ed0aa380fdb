/*
 * Unwraps a successful envelope to its result before passing it on; a failure reaches the wrapped
 * callback as the same Left.
 */
package com.liulishuo.russell.api.generic

import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class GenericApiKtInject1Callback(private val callback: (Either<Throwable, Any?>) -> Unit)
    : (Either<Throwable, Envelope<Any?>>) -> Unit {
    override fun invoke(it: Either<Throwable, Envelope<Any?>>) {
        callback(when (it) {
            is Right -> Right((it.value as Envelope<Any?>).result)
            is Left -> it
        })
    }
}
