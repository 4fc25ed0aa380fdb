/*
 * Forwards each result it receives, Left or Right, unchanged to the receiver's deliverResult.
 */
package com.liulishuo.russell.api.generic

import com.liulishuo.russell.internal.Either

internal class GenericApi5ImplStep5Reference(private val receiver: GenericApi1Impl2<*, *, *, *, *>) : (Either<Throwable, Any?>) -> Unit {
    override fun invoke(p1: Either<Throwable, Any?>) {
        receiver.deliverResult(p1)
    }
}
