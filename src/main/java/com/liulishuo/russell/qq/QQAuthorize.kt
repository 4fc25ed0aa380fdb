/*
 * Describes a QQ login request, hosted by an Activity or a Fragment, with a scope and a QR flag,
 * and its companion step runs it. The step first subscribes to the shared QQLoginSession result,
 * then calls Tencent.login with that session as listener. The first non-null result goes to the
 * callback, after which the subscription is disposed and the session value cleared for the next
 * login. The returned DisposableList lets the caller stop listening early.
 */
package com.liulishuo.russell.qq

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.tencent.tauth.Tencent

data class QQAuthorize(val input: AuthInput, val scope: String) {
  sealed class AuthInput {
    abstract val isQR: Boolean

    data class ActivityInput(val activity: Activity, override val isQR: Boolean) : AuthInput()

    /**
     * The fragment and flag are mutable, so equality and hash are written by hand from fragment
     * and isQR. For example, a null fragment with QR hashes to 0 * 31 + 1 = 1.
     */
    class FragmentInput(fragment: Fragment?, qr: Boolean) : AuthInput() {
      var fragment: Fragment? = fragment
      var qr: Boolean = qr

      override val isQR: Boolean get() = qr

      override fun equals(other: Any?): Boolean {
        return this === other ||
            other is FragmentInput &&
            fragment == other.fragment &&
            isQR == other.isQR
      }

      override fun hashCode(): Int {
        return (fragment?.hashCode() ?: 0) * 31 + (if (isQR) 1 else 0)
      }

      override fun toString(): String {
        return "FragmentInput(fragment=$fragment, isQR=$isQR)"
      }
    }
  }

  companion object : StepProcessor<Pair<Tencent, QQAuthorize>, QQAuthResp>() {
    object AuthorizeDescriptor : AuthMarker

    private val DESCRIPTOR = AuthorizeDescriptor

    override val tag: AuthMarker = DESCRIPTOR

    override fun AuthContext.invoke(
      input: Pair<Tencent, QQAuthorize>,
      android: Context,
      callback: (Either<Throwable, QQAuthResp>) -> Unit
    ): () -> Unit {
      val cl = DisposableList()

      val (api, authorize) = input

      // forward the first login result delivered to the session, then stop listening and clear it
      cl.addOrDispose(QQLoginSession.INSTANCE.result.pipe.subscribe { p ->
        if (!cl.isDisposed && p != null) {
          callback.invoke(p)

          cl.dispose()
          QQLoginSession.INSTANCE.result.value = null
        }
      })

      when (val auth = authorize.input) {
        is AuthInput.FragmentInput -> api.login(
          auth.fragment,
          authorize.scope,
          QQLoginSession.INSTANCE,
          auth.isQR
        )
        is AuthInput.ActivityInput -> api.login(
          auth.activity,
          authorize.scope,
          QQLoginSession.INSTANCE,
          auth.isQR
        )
      }

      return cl
    }
  }
}
