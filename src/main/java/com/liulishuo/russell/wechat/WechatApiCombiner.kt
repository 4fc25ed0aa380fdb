/*
 * Runs the wrapped combiner with a WechatApiCombinerCallback that shares a fresh DisposableList.
 * It registers the disposer the combiner returns in that list, then returns the list as the
 * caller's cancel handle.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either

class WechatApiCombiner(
  private val combiner: (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit
) : (Envelope<Any?>, AuthContext, Context, (Either<Throwable, Envelope<Any?>>) -> Unit) -> () -> Unit {
  override fun invoke(
    success: Envelope<Any?>,
    context: AuthContext,
    android: Context,
    callback: (Either<Throwable, Envelope<Any?>>) -> Unit
  ): () -> Unit {
    // Created before the callback, because the callback is constructed with it.
    val disposable = DisposableList()
    val innerCallback =
      WechatApiCombinerCallback(disposable, success, context, android, callback, this)
    val innerDisposables = combiner(success, context, android, innerCallback)
    disposable.addOrDispose(innerDisposables)
    return disposable
  }
}
