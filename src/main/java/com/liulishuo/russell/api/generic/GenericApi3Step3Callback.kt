/*
 * Callback object that forwards each final result it receives to the wrapped GenericApi3Impl sink.
 */
package com.liulishuo.russell.api.generic

import com.liulishuo.russell.internal.Either

internal class GenericApi3Step3Callback<R>(private val impl: GenericApi3Impl<*, *, *, R>) :
    (Either<Throwable, R>) -> Unit {

    override fun invoke(p1: Either<Throwable, R>) {
        impl.onResult(p1)
    }
}
