/*
 * Adapts an Rx Disposable into a no-argument function that disposes it.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.disposables.Disposable

internal class DisposeAction(private val disposable: Disposable) : () -> Unit {
  override fun invoke() {
    disposable.dispose()
  }
}
