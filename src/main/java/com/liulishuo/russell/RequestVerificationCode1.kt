package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList

internal class RequestVerificationCode1(private val combiner: (Any?, Any?, Any?, Any?) -> Any?) : (Any?, Any?, Any?, Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = invoke(p1 as Envelope<*>, p2 as AuthContext, p3 as Context, p4 as (Any?) -> Unit)

  // Runs the wrapped step and ties its disposable to the returned one
  @Suppress("UNCHECKED_CAST")
  operator fun invoke(p1: Envelope<*>, p2: AuthContext, p3: Context, p4: (Any?) -> Unit): () -> Unit {
    val a = DisposableList()
    // The callback holds the same list, so disposing the returned list cancels the step and also
    // silences any result that arrives later.
    a.addOrDispose(combiner(p1, p2, p3, RequestVerificationCode1Callback(a, p1, p2, p3, p4, this)) as () -> Unit)
    return a
  }
}
