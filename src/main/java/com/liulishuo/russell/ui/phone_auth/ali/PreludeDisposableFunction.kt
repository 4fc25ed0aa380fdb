/*
 * Turns a real-name step launcher into a start function and hands that function to the callback at
 * once. Nothing is left pending that could be cancelled.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepLauncher
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

internal object PreludeDisposableFunction : (
    AuthContext,
    AuthStepLauncher<Boolean?, RealName.Status>,
    Context,
    (Either<Throwable, (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>) -> Unit
) -> () -> Unit {
    override fun invoke(
        authContext: AuthContext,
        input: AuthStepLauncher<Boolean?, RealName.Status>,
        android: Context,
        callback: (Either<Throwable, (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>) -> Unit
    ): () -> Unit {
        // The callback runs synchronously inside this call, which is why the returned canceller is
        // simply disposed.
        callback(Right(PreludeStartFunction(input)))
        return disposed
    }
}
