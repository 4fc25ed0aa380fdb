/*
 * Wraps a sign-in result callback. A finished sign-in is followed by a real-name status request
 * made with the new token. That request's outcome becomes either the original result or a
 * mobile-verification step. Results that arrive after the disposable list is disposed are dropped.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.fold

internal class DisposableResultHandler(
    private val disposable: DisposableList,
    private val outer: OptionalDefaultUserStep,
    val authEnv: AuthContext,
    private val input: AuthResponse,
    private val android: Context,
    private val callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit
) : (Either<Throwable, MaybeAuthenticationResult>) -> Unit {
    override fun invoke(it: Either<Throwable, MaybeAuthenticationResult>) {
        // Once disposed, nothing is forwarded, so a caller that has cancelled never receives a
        // late result.
        if (disposable.isDisposed) {
            return
        }

        // A failure goes straight to callback; only a value reaches the block, and a result that
        // is neither VerifyMobile nor Success calls nothing.
        fold(callback, it) { result ->
            if (result is MaybeAuthenticationResult.VerifyMobile) {
                callback(Right(result))
            } else if (result is MaybeAuthenticationResult.Success) {
                // Ask for the real-name status with the new token; any failure keeps the original result.
                val subscription = TokenAuthContext(this, result).toSingle(
                    RealName, true, android
                ).subscribe({
                    val session = it.session

                    // A null or blank session means no further verification is needed, so the
                    // sign-in result is delivered as it was.
                    if (session.isNullOrBlank()) {
                        callback(Right(result))
                    } else {
                        // The original result is attached only when skip is exactly true; a null
                        // or false skip leaves it null.
                        callback(
                            Right(
                                MaybeAuthenticationResult.VerifyMobile(
                                    session,
                                    null,
                                    "ONETAP_VERIFY_MOBILE",
                                    it.extension.aliLoginPhoneInfo,
                                    if (it.skip == true) result else null
                                )
                            )
                        )
                    }
                }, {
                    callback(Right(result))
                })
                // Registering the subscription means that disposing the list also cancels the
                // real-name request while it is in flight.
                disposable.addOrDispose { subscription.dispose() }
            }
        }
    }
}
