/*
 * Lets a four-argument function serve as an AuthInvoker: invoke forwards its arguments to
 * combiner, retyping the Either callback as (Any?) -> Unit, and returns whatever function combiner
 * returns.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthInvoker

class AuthContextFunctionAdapterAlt(
    private val combiner: (AuthContext, Any?, Context, (Any?) -> Unit) -> () -> Unit
) : AuthInvoker<Any?, Any?> {

    override operator fun invoke(
        authContext: AuthContext,
        value: Any?,
        context: Context,
        callback: (Either<Throwable, Any?>) -> Unit
    ): () -> Unit = combiner(authContext, value, context, callback as (Any?) -> Unit)
}
