/*
 * Adapts Tencent's IUiListener into an Either result: cancel and error become Left, and completion
 * is parsed by parseResponse. The handler lives in the AtomicReference, and init registers
 * set(null) with the DisposableList, so SDK callbacks after disposal are dropped. The extension
 * builds one from a single callback.
 */
package com.liulishuo.russell.qq

import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import java.util.concurrent.atomic.AtomicReference
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class QQLoginDisposableListener(
  private val callback: (Either<Throwable, QQAuthResp>) -> Unit,
  initial: ((Either<Throwable, QQAuthResp>) -> Unit)?,
  private val disposable: DisposableList
) : AtomicReference<((Either<Throwable, QQAuthResp>) -> Unit)?>(initial),
  IUiListener {
  init {
    disposable.addOrDispose {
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

fun DisposableList.qqLoginListener(callback: (Either<Throwable, QQAuthResp>) -> Unit) = QQLoginDisposableListener(callback, callback, this)
