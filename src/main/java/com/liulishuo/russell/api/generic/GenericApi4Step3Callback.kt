/*
 * Callback for a step whose result is the next processor. It reports the outcome to the wrapped
 * impl's genericApi3 sink first. It then supplies the impl with either the injected next processor
 * or the same Left error.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class GenericApi4Step3Callback(private val impl: GenericApi2Impl2<*, *, *>) :
    (Either<Throwable, (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit>) -> Unit {

    override fun invoke(it: Either<Throwable, (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit>) {
        impl.genericApi3.onResult(it)
        impl.supply(when (it) {
            is Right -> Right(impl.inject(it.value))
            is Left -> it
        })
    }
}
