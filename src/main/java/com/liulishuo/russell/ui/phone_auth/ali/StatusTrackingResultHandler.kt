/*
 * Handles the outcome of starting a RealNameStatusTracker. A failure goes straight to the caller's
 * callback, while a success supplies a processor function that is then run with the saved auth
 * context, input, Android context and callback. The shared DisposableList links both stages, so
 * disposing it stops the second stage from starting and cancels it once it has started.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.ProcessorSuccess
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class StatusTrackingResultHandler(
  private val disposable: DisposableList,
  private val step: StatusTrackingStep,
  private val authContext: AuthContext,
  private val context: Context,
  private val callback: (Either<Throwable, RealName.Status>) -> Unit,
  private val input: Boolean?
) : (Either<Throwable, ProcessorSuccess<(AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>>) -> Unit {

  override fun invoke(event: Either<Throwable, ProcessorSuccess<(AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>>) {
    // Dropping events after disposal keeps a cancelled flow from launching the processor.
    if (disposable.isDisposed) return

    when (event) {
      is Left -> callback(Left(event.value))
      is Right -> {
        val processor = event.value
        // The processor's returned function goes into the same list, so cancelling the outer
        // handle also cancels it.
        disposable.addOrDispose(processor.result(authContext, input, context, callback))
      }
    }.let {}
  }
}
