/*
 * Wraps another RequestExecutor so each request it runs also carries a bearer Authorization header
 * built from the token; the delegate runs it and its cancel function is returned.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

class AuthorizationHeaderNetwork constructor(
    private val delegate: RequestExecutor,
    private val token: String
) : RequestExecutor {

    override fun <A, B> execute(
        params: RequestExecutor.Params<A, B>,
        android: Context,
        callback: (Either<Throwable, B>) -> Unit
    ): () -> Unit {
        return delegate.execute(
            params = params.copy(
                headers = params.headers + ("Authorization" to "Bearer $token")
            ),
            context = android,
            block = callback
        )
    }

}
