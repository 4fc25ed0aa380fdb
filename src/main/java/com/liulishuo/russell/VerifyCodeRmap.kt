/*
 * Wraps a transform step so that its verification-code outcome becomes the next request. invoke
 * creates a DisposableList and starts transform with a VerifyCodeRmapLambda callback that shares
 * that list. It then returns the list as the cancel handle. Once the list is disposed, the lambda
 * ignores any later result from transform.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either

/**
 * Runs [transform] and turns its verification-code result into a [VerifyMobileWithoutCode].
 */
class VerifyCodeRmap(
    private val transform: (
        ProcessorSuccess<Any?>,
        AuthContext,
        Context,
        (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit
    ) -> () -> Unit
) : (
    ProcessorSuccess<Any?>,
    AuthContext,
    Context,
    (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit
) -> () -> Unit {

    override fun invoke(
        success: ProcessorSuccess<Any?>,
        context: AuthContext,
        android: Context,
        callback: (Either<Throwable, ProcessorSuccess<Any?>>) -> Unit
    ): () -> Unit {
        // The list is created before transform runs so that the callback lambda and the returned
        // handle share the same instance.
        val disposable = DisposableList()

        // The handle that transform returns is registered with the same list, so disposing the
        // list also reaches the running transform.
        disposable addOrDispose transform(
                success,
                context,
                android,
                VerifyCodeRmapLambda(disposable, success, context, android, callback, this)
        )

        return disposable
    }
}
