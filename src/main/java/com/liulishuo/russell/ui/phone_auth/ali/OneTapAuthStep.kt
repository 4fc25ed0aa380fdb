/*
 * Wraps another auth step launcher so that its results pass through AuthResultHandler before
 * reaching the caller. Each invocation creates a fresh DisposableList. The original step's
 * disposable is added to it, and so is any later one-tap lookup. That list is returned as the
 * step's cancel function.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.AuthStepLauncher
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either

/**
 * Runs [origin]; a one-tap mobile verification challenge without challenge params
 * gets the one-tap phone info attached and is then passed through [folder].
 */
internal class OneTapAuthStep(
  private val origin: AuthStepLauncher<AuthResponse, MaybeAuthenticationResult>,
  internal val folder: (Either<Throwable, MaybeAuthenticationResult.VerifyMobile>, MaybeAuthenticationResult.VerifyMobile) -> Either<Throwable, MaybeAuthenticationResult>
) : (AuthContext, AuthResponse, Context, (Either<Throwable, MaybeAuthenticationResult>) -> Unit) -> () -> Unit {

  /**
   * The handler receives this step as outer so that VerifyMobileConsumer can reach folder once the
   * lookup ends.
   */
  override fun invoke(
    authContext: AuthContext,
    input: AuthResponse,
    android: Context,
    callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit
  ): () -> Unit {
    // A new list per call keeps separate runs from sharing cancellation.
    val disposables = DisposableList()
    disposables.addOrDispose(
      origin.startStep(
        authContext,
        input,
        android,
        AuthResultHandler(
          disposables,
          this,
          authContext,
          input,
          android,
          callback
        )
      )
    )
    // The caller cancels through this list, which also holds the follow-up chain once it starts.
    return disposables
  }
}
