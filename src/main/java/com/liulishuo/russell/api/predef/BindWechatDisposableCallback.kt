/*
 * Turns the result of a bind-OAuth processor into the shape the caller's callback expects. A
 * success is reduced to its BindOAuthCode response, and a failure goes through as the same Left.
 * Of the constructor values, only callback is read by invoke.
 */
package com.liulishuo.russell.api.predef

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.BindOAuthCode
import com.liulishuo.russell.ProcessorSuccess
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * Because the class extends the function type, an instance can be passed anywhere a handler for
 * that Either is expected.
 */
internal class BindWechatDisposableCallback(
    val appId: String,
    val thisDisposable: DisposableList,
    val callback: (Either<Throwable, BindOAuthCode.Response>) -> Unit,
    val predef: PredefStorage,
    val context: AuthContext,
    val code: String,
    val token: String,
    val isSignup: Boolean,
    val android: Context
) :
    (Either<Throwable, ProcessorSuccess<BindOAuthCode.Response>>) -> Unit {

    // Unwraps the processor result and passes only the response on; failures are passed through unchanged.
    override fun invoke(it: Either<Throwable, ProcessorSuccess<BindOAuthCode.Response>>) {
        callback(
            when (it) {
                is Right -> {
                    // Drops the ProcessorSuccess wrapper and keeps only its result field.
                    Right(it.value.result)
                }
                is Left -> {
                    it
                }
            }
        )
    }
}
