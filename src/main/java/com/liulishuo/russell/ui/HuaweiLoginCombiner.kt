/*
 * Wraps an RxJava Single-based Huawei login as an auth step. invoke ignores its third argument and
 * forks a step that runs loginHuawei, subscribes to the Single for the given activity, and sends
 * success to the callback as Right and failure as Left.
 */
package com.liulishuo.russell.ui

import android.app.Activity
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepProcessorApi
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.Either
import io.reactivex.Single

class HuaweiLoginCombiner(private val login: (Activity) -> Single<HuaweiResult>) :
    (AuthContext, (StepProcessorApi.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {
    override fun invoke(
        authContext: AuthContext,
        fork: (StepProcessorApi.(AuthContext) -> Unit) -> AuthContext,
        unused: () -> AuthContext
    ): AuthContext =
        fork {
            loginHuawei { activity, callback ->
                val disposable = login(activity).subscribe(
                    { callback(Right(it)) },
                    { callback(Left(it)) }
                )

                // Calling the returned function disposes the subscription, after which the
                // Single's result no longer reaches the callback.
                return@loginHuawei { disposable.dispose() }
            }
        }
}
