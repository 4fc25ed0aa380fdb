/*
 * Wraps an AuthStepLauncher from AuthResponse to MaybeAuthenticationResult so that results stop
 * reaching the caller once the returned handle is disposed. Invoking it starts the origin step
 * with a handler that shares a DisposableList, registers the started flow in that list and returns
 * the list as the cancel function.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.AuthStepLauncher
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either

internal class OptionalDefaultUserStep(private val origin: AuthStepLauncher<AuthResponse, MaybeAuthenticationResult>) :
  (AuthContext, AuthResponse, Context, (Either<Throwable, MaybeAuthenticationResult>) -> Unit) -> () -> Unit {

  override fun invoke(
    authContext: AuthContext, input: AuthResponse,
    context: Context,
    callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit
  ): () -> Unit {
    // Created before starting the step so the handler can check it; the same list is both the
    // returned handle and the holder of the origin's flow.
    val disposable = DisposableList()
    val flow = origin.startStep(authContext, input, context, DisposableResultHandler(disposable, this, authContext, input, context, callback))
    // Registering here ties the origin flow's lifetime to the handle returned below.
    disposable.addOrDispose(flow)
    return disposable
  }

  private class DisposableResultHandler(
    private val disposable: DisposableList,
    private val step: OptionalDefaultUserStep,
    private val context: AuthContext,
    private val input: AuthResponse,
    private val activity: Context,
    private val callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit
  ) : (Either<Throwable, MaybeAuthenticationResult>) -> Unit {

    override fun invoke(event: Either<Throwable, MaybeAuthenticationResult>) {
      // After disposal, late results are dropped, so the caller's callback never fires once the
      // step is cancelled.
      if (disposable.isDisposed) return
      callback(event)
    }
  }
}
