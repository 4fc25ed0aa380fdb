/*
 * Builds the chained API objects from envelope-based processors: a one-step object that reports
 * its result to an optional callback, and a two-step object whose first stage is itself a one-step
 * object.
 */
package com.liulishuo.russell.api.generic

import android.content.Context

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.Either

fun <A, R> ((Envelope<out A>, AuthContext, Context, (Either<Throwable, Envelope<out R>>) -> Unit) -> () -> Unit).internalGenericApi1(context: AuthContext, callback: ((Either<Throwable, R>) -> Unit)?): GenericApi1Impl<A, R>
        = object : GenericApi1Impl<A, R>(context, this@internalGenericApi1) {
    override fun onResult(result: Either<Throwable, R>) {
        // With a null callback, the result is dropped.
        callback?.invoke(result)
    }
}

fun <A, B, R> ((Envelope<out A>, AuthContext, Context, (Either<Throwable, Envelope<out (Envelope<out B>, AuthContext, Context, (Either<Throwable, Envelope<out R>>) -> Unit) -> () -> Unit>>) -> Unit) -> () -> Unit).internalGenericApi2(
    context: AuthContext,
    step1: ((Either<Throwable, (Envelope<out B>, AuthContext, Context, (Either<Throwable, Envelope<out R>>) -> Unit) -> () -> Unit>) -> Unit)?,
    callback: ((Either<Throwable, R>) -> Unit)?
) = object : GenericApi2Impl<A, B, R>(context, this@internalGenericApi2.internalGenericApi1(context, step1)) {
    override fun onResult(result: Either<Throwable, R>) {
        callback?.invoke(result)
    }
}.also {
    // The two-step object is initialized as soon as it is built, before the caller receives it.
    it.initialize()
}
