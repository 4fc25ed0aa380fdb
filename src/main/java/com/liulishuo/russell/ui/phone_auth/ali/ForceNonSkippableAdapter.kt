package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthInvoker

/**
 * Exposes the mapped flow as an AuthInvoker; each call delegates unchanged to combiner.
 */
internal class ForceNonSkippableAdapter(private val combiner: (AuthContext, Any?, Context, (Any?) -> Unit) -> () -> Unit) : AuthInvoker {
  override fun invoke(authContext: AuthContext, input: Any?, context: Context, callback: (Any?) -> Unit): () -> Unit {
    return combiner(authContext, input, context, callback)
  }
}
