/*
 * Runs authentication processors against this context and reports the outcome through callbacks.
 * Every entry point wraps its input in a ProcessorSuccess, with the caller's marker list or an
 * empty one, and derives the context to run with by applying the prelude to this AuthContext.
 * Results arrive as Either a Throwable or a value, and each call returns a () -> Unit handle.
 * renew chains an identity step on InitiateRefreshToken into AuthenticationOrThrowProcessor.
 * withToken picks between reusing the tokens and calling renew.
 */
package com.liulishuo.russell

import android.content.Context
import android.util.Log
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

interface AuthContext : ClientConfig {
  /**
   * Makes the receiving processor itself the initial result, next to the caller's upstream
   * markers, and hands everything to its processor function.
   */
  fun <A : AuthProcessor<A, B>, B> A.process(
    upstream: List<AuthMarker>,
    android: Context,
    callback: (Either<Throwable, ProcessorSuccess<B>>) -> Unit
  ): () -> Unit = processor(
    ProcessorSuccess(upstream, this),
    with(prelude) { this@AuthContext.prelude() },
    android,
    callback
  )

  /**
   * Starts from an empty marker list and strips the ProcessorSuccess wrapper, so the callback sees
   * only the result.
   */
  fun <T, R> ((ProcessorSuccess<T>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<R>>) -> Unit) -> () -> Unit).process(
    input: T,
    android: Context,
    callback: (Either<Throwable, R>) -> Unit
  ): () -> Unit = invoke(
    ProcessorSuccess(emptyList(), input),
    with(prelude) { this@AuthContext.prelude() },
    android
  ) {
    // A Left passes through unchanged, and a Right is rebuilt around the bare result.
    callback(
      when (it) {
        is Right -> Right(it.value.result)
        is Left -> it
      }
    )
  }

  /**
   * Same start as process, but the full ProcessorSuccess reaches the callback, markers included.
   */
  fun <T, R> ((ProcessorSuccess<T>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<R>>) -> Unit) -> () -> Unit).startFresh(
    input: T,
    android: Context,
    callback: (Either<Throwable, ProcessorSuccess<R>>) -> Unit
  ): () -> Unit = invoke(
    ProcessorSuccess(emptyList(), input),
    with(prelude) { this@AuthContext.prelude() },
    android,
    callback
  )

  fun Context.renew(
    accessToken: String,
    refreshToken: String,
    callback: (Either<Throwable, AuthenticationResult>) -> Unit
  ): () -> Unit = (!ProcessorOps.identity(InitiateRefreshToken) ppipe AuthenticationOrThrowProcessor).startFresh(
    InitiateRefreshToken(accessToken, refreshToken),
    this
  ) {
    // The result is handed to the callback through the shared callback executor.
    RunOnMainLooper {
      callback(
        when (it) {
          is Right -> Right(it.value.result)
          is Left -> it
        }
      )
    }
  }

  /**
   * Reuses the given tokens while they have not expired, otherwise renews them.
   * The Boolean passed to [callback] tells whether a renewal took place.
   */
  fun Context.withToken(
    accessToken: String,
    refreshToken: String,
    expiresAtSec: Long, callback: (Either<Throwable, AuthenticationResult>, Boolean) -> Unit
  ): () -> Unit = if (expiresAtSec > System.currentTimeMillis() / 1000) AuthenticationResult(
    mapOf(
      "accessToken" to accessToken,
      "refreshToken" to refreshToken,
      "expiresAtSec" to "$expiresAtSec"
    )
  ).let {
    // Called synchronously before withToken returns, with false, and disposed is returned because
    // no work is pending.
    callback(Right(it), false)
    disposed
  }
  else renew(
    accessToken,
    refreshToken
  ) {
    // Reports true on every renewal outcome, failure included.
    callback(it, true)
  }

  companion object {
    var loggingEnabled: Boolean = false
    /**
     * The default logs at error level whatever the message.
     */
    var logger: (String, String) -> Unit =
      { tag, msg -> Log.e(tag, msg) }

    /**
     * defaultPrelude compares against baseUrl(false) to detect production.
     */
    fun baseUrl(isTest: Boolean) = if (isTest) {
      "http://dev-account.example"
    } else {
      "https://account.example"
    }
  }
}
