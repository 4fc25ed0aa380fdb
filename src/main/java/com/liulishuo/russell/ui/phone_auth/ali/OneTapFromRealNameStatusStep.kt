/*
 * Wraps a step that yields a real-name status and, when that status has no mobile, adds one-tap
 * login phone info before reporting it. Errors from the wrapped step and statuses that already
 * have a mobile are passed on unchanged. The cancel functions of both the wrapped step and the Rx
 * lookup go into one DisposableList, which is returned as the step's cancel handle.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepLauncher
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class OneTapFromRealNameStatusStep(
    private val origin: AuthStepLauncher<Boolean?, RealName.Status>
) : (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit {
    override fun invoke(
        authContext: AuthContext,
        input: Boolean?,
        android: Context,
        callback: (Either<Throwable, RealName.Status>) -> Unit
    ): () -> Unit {
        // Shared by the outer step and the nested Rx chain, so one cancel call stops whichever is
        // still running.
        val disposable = DisposableList()
        disposable.addOrDispose(
            origin.startStep(authContext, input, android) { realNameResult ->
                when (realNameResult) {
                    is Left -> callback(Left(realNameResult.value))
                    is Right -> {
                        // Null, empty or whitespace-only mobile numbers take the one-tap path.
                        if (realNameResult.value.mobile.isNullOrBlank()) {
                            // No mobile on record: attach the one-tap login phone info (null when fetching it fails).
                            val authEnv = object : AliPhoneAuthApi, AuthContext by authContext {}
                            // Phone info is loaded only after the precheck succeeds, because the
                            // load runs inside flatMap, and it is then bounded by the one-tap
                            // timeout.
                            android.aliOneTapLoginPreCheck()
                                .flatMap {
                                    // authEnv is the receiver the load and timeout calls run
                                    // under, combining the caller's AuthContext with
                                    // AliPhoneAuthApi.
                                    with(authEnv) {
                                        LoginPhoneInfoStore.loadLoginInfo(android)
                                            .timeoutWithOneTapConfig(android)
                                    }
                                }
                                .map { AliLoginPhoneInfo(it) }
                                .subscribe { aliLoginPhoneInfo, _ ->
                                    callback(
                                        Right(
                                            realNameResult.value.writeExtension {
                                                this.aliLoginPhoneInfo = aliLoginPhoneInfo
                                            }
                                        )
                                    )
                                }
                                .run(::DisposeFunction)
                                .run(disposable::addOrDispose)
                        } else {
                            callback(Right(realNameResult.value))
                        }
                    }
                }
            }
        )
        return disposable
    }
}
