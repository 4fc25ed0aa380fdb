/*
 * Same adapter as the DisposableList variant, but it takes a dispose-registration function. Init
 * hands that function a hook which nulls the stored handler, so callbacks arriving after disposal
 * are ignored. Cancel and error become Left, and completion is parsed by parseResponse.
 */
package com.liulishuo.russell.qq

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import java.util.concurrent.atomic.AtomicReference
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class QQLoginListener(
  private val dispose: (() -> Unit) -> Unit,
  private val callback: (Either<Throwable, QQAuthResp>) -> Unit,
  initial: ((Either<Throwable, QQAuthResp>) -> Unit)?
) : AtomicReference<((Either<Throwable, QQAuthResp>) -> Unit)?>(initial),
  IUiListener {
  init {
    dispose.invoke {
      set(null)
    }
  }

  override fun onCancel() {
    get()?.invoke(Left(QQLoginCancelledException()))
  }

  override fun onComplete(response: Any?) {
    get()?.invoke(parseResponse(response))
  }

  override fun onError(error: UiError?) {
    get()?.invoke(Left(QQLoginError(error)))
  }
}

fun qqLoginListener(
  dispose: (() -> Unit) -> Unit,
  callback: (Either<Throwable, QQAuthResp>) -> Unit
) = QQLoginListener(dispose, callback, callback)
