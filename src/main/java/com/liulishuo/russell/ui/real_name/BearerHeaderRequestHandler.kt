/*
 * Decorates a RequestExecutor: execute copies the params with an Authorization entry of "Bearer "
 * plus token added to the existing headers, then delegates, passing the callback through and
 * returning the delegate's result.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

/** Forwards every request to [delegate] with a bearer authorization header added. */
class BearerHeaderRequestHandler internal constructor(
    private val delegate: RequestExecutor,
    private val token: String
) : RequestExecutor {

    override fun <A, B> execute(
        params: RequestExecutor.Params<A, B>,
        android: Context,
        callback: (Either<Throwable, B>) -> Unit
    ): () -> Unit = delegate.execute(
        params.copy(headers = params.headers + ("Authorization" to "Bearer $token")),
        android,
        callback
    )
}
