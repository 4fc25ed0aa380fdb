package com.liulishuo.russell.qq

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.disposed
import sc.c_2

/**
 * Fails early when the checks below fail; otherwise passes the request on unchanged.
 */
object CheckQQSDKStep : StepProcessor<Pair<c_2, QQAuthorize>, QQAuthorize>() {
  object CheckDescriptor : AuthMarker {
    override fun toString() = "descriptor for CheckQQSDK"
  }

  override fun `tag$auth`() = CheckDescriptor

  override fun AuthContext.invoke(
    input: Pair<c_2, QQAuthorize>,
    android: Context,
    callback: (Either<Throwable, QQAuthorize>) -> Unit
  ): () -> Unit {
    val (api, authorize) = input

    val activity = extractActivity(authorize)

    // Without an activity the checks are skipped and the request passes through.
    if (activity != null) {
      when {
        // Checked in order: a false api.d reports QQNotInstalledException before api.e is tried.
        !api.d(activity) -> {
          callback.invoke(Either.left(QQNotInstalledException()))
        }
        !api.e(activity) -> {
          callback.invoke(Either.left(QQSsoNotSupportedException()))
        }
        else -> {
          callback.invoke(Either.right(input.second))
        }
      }
    } else {
      callback.invoke(Either.right(input.second))
    }
    // The callback has already run synchronously, so there is nothing to cancel.
    return disposed
  }
}
