/*
 * A reusable function object that runs BindConfirmStep on an enveloped string and feeds its output
 * to AuthResponseNarrowing. The pipeline is composed once and shared by every call.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either

internal object AuthenticateWithConfirmStep : (
    Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<MaybeAuthenticationResult>>) -> Unit
) -> () -> Unit {
    private val pipeline = ProcessorOps.identity(BindConfirmStep) rflatMap AuthResponseNarrowing

    override fun invoke(
        input: Envelope<String>,
        authContext: AuthContext,
        android: Context,
        callback: (Either<Throwable, Envelope<MaybeAuthenticationResult>>) -> Unit
    ): () -> Unit {
        return pipeline(input, authContext, android, callback)
    }
}
