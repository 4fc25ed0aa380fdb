/*
 * Receives the outcome of an earlier step that yields an envelope-based processor, reports it to
 * the owner's previous step, then adapts it and hands it to the owner's parameter list.
 */
package com.liulishuo.russell.api.generic

import android.content.Context

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

@Suppress("UNCHECKED_CAST")
internal class GenericApi5ImplStep4Callback(private val owner: GenericApi1Impl2<*, *, *, *, *>)
    : (Either<Throwable, (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit>) -> Unit {
    override fun invoke(it: Either<Throwable, (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit>) {
        // The previous step sees the raw result before supply runs, because supply may deliver at
        // once.
        owner.previousStep.onStepResult(it)
        val list = owner as ParamList<Any?, Any?>
        // A Right processor is wrapped in GenericApiKtInject1 with the owner as its auth context;
        // a Left passes through as is, and the cast only changes the static type.
        val result = when (it) {
            is Right -> Right(GenericApiKtInject1(
                owner,
                it.value as (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit))
            is Left -> it
        } as Either<Throwable, (Any?, Context, (Either<Throwable, Any?>) -> Unit) -> () -> Unit>
        list.supply(result)
    }
}
