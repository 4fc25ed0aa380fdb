/*
 * Starts an OAuth implicit login that carries an access token and uid. The companion step
 * processor builds the POST body from an InitiateOAuthImplicit and posts it to baseURL plus the
 * shared initiate path. It then hands the AuthResponse or the error to the callback. Disposing the
 * returned DisposableList drops any later reply. Params carries the body, with authFlow fixed to
 * OAUTH_IMPLICIT and sig and timestampSec sent alongside the token.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

data class InitiateOAuthImplicit(
  val provider: String,
  val appId: String,
  val accessToken: String,
  val uid: String,
  val isSignup: Boolean
) {
  companion object : StepProcessor<InitiateOAuthImplicit, AuthResponse>() {
    override val tag: Step = ImplicitProcessor

    val path: String = AuthPaths.INSTANCE.initiateAuthPath

    override fun AuthContext.invoke(
      input: InitiateOAuthImplicit,
      context: Context,
      callback: (Either<Throwable, AuthResponse>) -> Unit
    ): () -> Unit {
      // This copies the companion's path into a local, which the URL below uses.
      val path = path
      val post = implicitParams(this, input, context)
      val headers = emptyMap<String, String>()
      val disposable = DisposableList()
      disposable.add(
        network.execute(
          RequestExecutor.Params("POST", baseURL + path, emptyMap(), headers, post, AuthResponse::class.java),
          context
        ) {
          // results arriving after disposal are dropped
          if (!disposable.isDisposed) {
            callback(it)
          }
        }
      )
      return disposable
    }
  }

  object ImplicitProcessor : Step {
    override fun toString(): String {
      return "Processor for OAUTH_IMPLICIT at $path"
    }
  }

  @Keep
  class Params(val oauthImplicitParams: OAuthImplicitParams, base: RussellRequest) : RussellRequest.Impl(base) {
    val authFlow = "OAUTH_IMPLICIT"

    @Keep
    data class OAuthImplicitParams(
      val provider: String,
      val appId: String,
      val accessToken: String,
      val uid: String,
      val sig: String,
      val timestampSec: Int
    )
  }

}
