/*
 * Checks that the QQ app is installed and supports SSO login before authorization goes on. On
 * success it passes the QQAuthorize on unchanged. On failure it reports a typed exception through
 * the callback. All work runs synchronously inside invoke, so the callback fires before invoke
 * returns the shared disposed value.
 */
package com.liulishuo.russell.qq

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.disposed
import com.tencent.tauth.Tencent

object CheckQQSDKStep : StepProcessor<Pair<Tencent, QQAuthorize>, QQAuthorize>() {
  object CheckDescriptor : AuthMarker {
    override fun toString() = "descriptor for CheckQQSDK"
  }

  override val tag: AuthMarker = CheckDescriptor

  override fun AuthContext.invoke(
    input: Pair<Tencent, QQAuthorize>,
    android: Context,
    callback: (Either<Throwable, QQAuthorize>) -> Unit
  ): () -> Unit {
    val (api, authorize) = input

    val activity = authorize.activity

    if (activity != null) {
      when {
        // Checked in order: a missing QQ app reports QQNotInstalledException before SSO support is tried.
        !api.isQQInstalled(activity) -> {
          callback.invoke(Either.left(QQNotInstalledException()))
        }
        !api.isSupportSSOLogin(activity) -> {
          callback.invoke(Either.left(QQSsoNotSupportedException()))
        }
        else -> {
          callback.invoke(Either.right(input.second))
        }
      }
    } else {
      // With no activity the checks are skipped and the request passes through.
      callback.invoke(Either.right(input.second))
    }
    return disposed
  }
}
