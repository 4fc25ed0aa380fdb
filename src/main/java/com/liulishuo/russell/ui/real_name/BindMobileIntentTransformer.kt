/*
 * Turns a bind-mobile result into an Intent. It packs the result's token and mobile as an
 * authentication result, passes it through LoginResultProcessor, and hands only the resulting
 * Intent, or the failure, to the callback.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.LoginResultProcessor
import com.liulishuo.russell.ui.phone_auth.ali.nonNullValues

internal object BindMobileIntentTransformer : StepProcessor<BindMobileResult, Intent>(),
  AuthMarker {

  /**
   * The object is its own marker, so the step is tagged by this singleton.
   */
  override val tag: AuthMarker
    get() = this

  override fun AuthContext.invoke(
    input: BindMobileResult,
    android: Context,
    callback: (Either<Throwable, Intent>) -> Unit
  ): () -> Unit {
    // Keys are "accessToken" and "mobile". The function LoginResultProcessor returns becomes this
    // step's return value unchanged.
    return LoginResultProcessor.invoke(
        Envelope(
            emptyList(),
            AuthenticationResult(
                listOf(
                    "accessToken" to input.token,
                    "mobile" to input.realNameStatus.mobile
                ).nonNullValues().toMap()
            )
        ),
        this, android
    ) { either: Either<Throwable, Envelope<Intent>> ->
      // Unwrap the intent from the envelope; failures pass through unchanged.
      either.let {
        when (it) {
          is Right -> Right(it.value.result)
          is Left -> it
        }
      }.let(callback)
    }
  }
}
