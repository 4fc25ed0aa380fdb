/*
 * Starts an OAuth authorization-code login. The companion step processor builds a POST body from
 * an InitiateOAuthCode and posts it to baseURL plus the initiate path. It then hands the
 * AuthResponse or the error to the callback. The returned DisposableList is the caller's () ->
 * Unit cancel handle. The callback is guarded by its disposed flag, so a reply that arrives after
 * disposal never reaches the caller. Params describes the request body, with authFlow fixed to
 * OAUTH_AUTH_CODE.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import app.russell.request.RequestExecutor

data class InitiateOAuthCode(
  val provider: String,
  val appId: String,
  val code: String,
  val isSignup: Boolean
) {

  companion object : StepProcessor<InitiateOAuthCode, AuthResponse>() {
    override val tag: Step = OAuthCodeProcessor

    val path: String = AuthPaths.INSTANCE.initiateAuthPath

    override fun AuthContext.invoke(
      input: InitiateOAuthCode,
      context: Context,
      callback: (Either<Throwable, AuthResponse>) -> Unit
    ): () -> Unit {
      val post = initiateOAuthCodeParams(this, input, context)
      val headers = emptyMap<String, String>()
      // This is created before the request so that the response lambda can check it, and the
      // network handle is added to it.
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

  object OAuthCodeProcessor : Step {
    override fun toString(): String {
      return "Processor for OAUTH_AUTH_CODE at $path"
    }
  }


  @Keep
  class Params(val oauthCodeParams: OAuthCodeParams, base: RussellRequest) : RussellRequest.Impl(base) {
    val authFlow = "OAUTH_AUTH_CODE"

    @Keep
    data class OAuthCodeParams(
      val provider: String,
      val appId: String,
      val code: String,
      val sig: String,
      val timestampSec: Int
    )
  }
}
