/*
 * Wires LoginResultProcessor into the auth flow in two ways. loginProcessor wraps the identity
 * processor to flag the intent it produces. loginResult makes a caller-supplied Single the step's
 * implementation, and it also does this inside forked contexts.
 */
package com.liulishuo.russell.ui

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.StepProcessorApi
import com.liulishuo.russell.inherit
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.withSuccess
import io.reactivex.Single

// Runs LoginResultProcessor on an envelope and flags the produced intent with "loginFinish".
val loginProcessor: (Envelope<AuthenticationResult>, AuthContext, Context, (Either<Throwable, Envelope<Intent>>) -> Unit) -> () -> Unit =
  ProcessorOps.identity(LoginResultProcessor).let { processor ->
    { success: Envelope<AuthenticationResult>, context: AuthContext, android: Context, callback: (Either<Throwable, Envelope<Intent>>) -> Unit ->
      val disposable = DisposableList()
      // Results that arrive after the list is disposed are dropped, so a cancelled flow never
      // reaches the callback.
      disposable.add(processor(success, context, android) { inner ->
        if (!disposable.isDisposed) {
          // Errors from putExtra become a Left, so the callback still gets exactly one result.
          val mapped: Either<Throwable, Intent> = try {
            when (inner) {
              is Right -> Right(inner.value.result.putExtra("loginFinish", true))
              is Left -> inner
            }
          } catch (e: Throwable) {
            Left(e)
          }
          // A success is rewrapped with inner.withSuccess so the result stays an Envelope, while a
          // Left is forwarded as is.
          callback(
            when (mapped) {
              is Right -> inner.withSuccess(mapped.value)
              is Left -> mapped
            }
          )
        }
      })
      // Disposing the returned list is what makes the isDisposed check above drop late results.
      disposable
    }
  }

/**
 * Passes the same block into inherit's fork, where loginResult is applied inside the forked scope.
 */
fun AuthContextPrelude.loginResult(block: Context.(AuthenticationResult) -> Single<Intent>) = inherit { fork, _ ->
  fork {
    loginResult(block)
  }
}

fun StepProcessorApi.loginResult(block: Context.(AuthenticationResult) -> Single<Intent>): () -> Unit {
  createStepFlow(LoginResultProcessor)
  // A null intent becomes a Left carrying the Single's error, or a RuntimeException if that is
  // also null. The returned function disposes the subscription.
  val step: AuthContext.(AuthenticationResult, Context, (Either<Throwable, Intent>) -> Unit) -> () -> Unit =
    { input, android, callback ->
      android.block(input)
        .subscribe { intent, e ->
          callback(
            if (intent != null) Right(intent)
            else Left(e ?: RuntimeException("null exception from single"))
          )
        }
        .let { { it.dispose() } }
    }
  return processStep(LoginResultProcessor, AuthInvoker(step))
}
