/*
 * Callback object that hands each result it receives, unchanged, to the wrapped GenericApi2Impl2
 * sink.
 */
package com.liulishuo.russell.api.generic

import com.liulishuo.russell.internal.Either

internal class GenericApi4Step4Callback(private val impl: GenericApi2Impl2<*, *, *>) :
    (Either<Throwable, Any?>) -> Unit {

    override fun invoke(p1: Either<Throwable, Any?>) {
        impl.onResult(p1)
    }
}
