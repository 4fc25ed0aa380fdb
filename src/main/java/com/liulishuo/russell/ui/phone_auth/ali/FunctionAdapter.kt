/*
 * Adapts a four-argument function into an AuthInvoker whose input and output are both untyped.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.internal.Either

internal class FunctionAdapter(
    private val function: (AuthContext, Any?, Context, (Any?) -> Unit) -> () -> Unit
) : AuthInvoker<Any?, Any?> {
    override fun invoke(
        authContext: AuthContext,
        input: Any?,
        android: Context,
        callback: (Either<Throwable, Any?>) -> Unit
    ): () -> Unit {
        // The callback is cast to an untyped function, so whatever the function passes in is
        // delivered as given.
        return function(authContext, input, android, callback as (Any?) -> Unit)
    }
}
