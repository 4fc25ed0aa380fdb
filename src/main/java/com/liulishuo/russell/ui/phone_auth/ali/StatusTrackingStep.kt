/*
 * Runs a launcher from Boolean? to RealName status through RealNameStatusTracker.startFresh, with
 * the auth context as receiver, and returns a DisposableList as the cancel handle. The tracker
 * reports back to a StatusTrackingResultHandler holding the same list, which runs the resulting
 * processor and registers it there too.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepLauncher
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either

internal class StatusTrackingStep(private val origin: AuthStepLauncher<Boolean?, RealName.Status>) :
  (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit {
  override fun invoke(
    authContext: AuthContext,
    input: Boolean?,
    context: Context,
    callback: (Either<Throwable, RealName.Status>) -> Unit
  ): () -> Unit {
    // Created first so that the handler and the tracker's returned flow share one cancel handle.
    val disposable = DisposableList()
    disposable.addOrDispose(with(authContext) { RealNameStatusTracker.startFresh(
        origin,
        context,
        StatusTrackingResultHandler(disposable, this@StatusTrackingStep, authContext, context, callback, input)
    ) })
    return disposable
  }
}
