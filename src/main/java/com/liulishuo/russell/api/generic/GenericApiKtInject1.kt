/*
 * Adapts an envelope-based processor into a function over plain values: the processor runs through
 * startFresh with the stored auth context in scope, and its envelope results are unwrapped by
 * GenericApiKtInject1Callback.
 */
package com.liulishuo.russell.api.generic

import android.content.Context

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.Either

class GenericApiKtInject1(private val authContext: AuthContext, private val process: (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit) : (Any?, Context, (Either<Throwable, Any?>) -> Unit) -> () -> Unit {
    override fun invoke(fn: Any?, context: Context, callback: (Either<Throwable, Any?>) -> Unit): () -> Unit {
        return with(authContext) {
            process.startFresh(fn, context, GenericApiKtInject1Callback(callback))
        }
    }
}
