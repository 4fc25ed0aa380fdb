/*
 * Wraps a combiner function as an AuthInvoker from a nullable Boolean to a RealName status,
 * forwarding each call to it unchanged.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.Either

internal class ForceNonSkippableAdapter(private val combiner: AuthContext.(Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit) : AuthInvoker<Boolean?, RealName.Status> {
  override fun invoke(authContext: AuthContext, input: Boolean?, context: Context, callback: (Either<Throwable, RealName.Status>) -> Unit): () -> Unit {
    // The auth context becomes the combiner's receiver, and the no-argument function the combiner
    // returns is handed back as is.
    return combiner(authContext, input, context, callback)
  }
}
