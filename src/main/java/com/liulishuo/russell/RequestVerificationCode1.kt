/*
 * Wraps a four-argument step so that its callback is gated by a DisposableList. The list goes to
 * RequestVerificationCode1Callback, which ignores results once the list is disposed, and the same
 * list is returned as the handle.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList

internal class RequestVerificationCode1(private val combiner: (Any?, Any?, Any?, Any?) -> Any?) : (Any?, Any?, Any?, Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(success: Any?, authContext: Any?, android: Any?, callback: Any?): Any? = invoke(success as Envelope<*>, authContext as AuthContext, android as Context, callback as (Any?) -> Unit)

  // Runs the wrapped step and ties its disposable to the returned one
  @Suppress("UNCHECKED_CAST")
  operator fun invoke(success: Envelope<*>, authContext: AuthContext, android: Context, callback: (Any?) -> Unit): () -> Unit {
    val a = DisposableList()
    a.addOrDispose(combiner(success, authContext, android, RequestVerificationCode1Callback(a, success, authContext, android, callback, this)) as () -> Unit)
    return a
  }
}
