/*
 * Gives any auth context an extension that turns an envelope-based processor into a one-step API.
 */
package com.liulishuo.russell.api.generic

import android.content.Context

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.Either

interface GenericAuthContext : AuthContext {
    fun <A, R> ((Envelope<out A>, AuthContext, Context, (Either<Throwable, Envelope<out R>>) -> Unit) -> () -> Unit).genericApi1(
        callback: ((Either<Throwable, R>) -> Unit)?
    ): GenericApi1<A> {
        // This instance is passed as the context the new API is bound to.
        return internalGenericApi1(this@GenericAuthContext, callback)
    }
}
