/*
 * Defines a step processor from an Activity to a HuaweiResult that also serves as its own
 * AuthMarker.
 */
package com.liulishuo.russell.ui

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.disposed

// Not implemented: always reports a NotImplementedError to the callback.
object ActivityProcessor : StepProcessor<Activity, HuaweiResult>(), AuthMarker {
    override fun AuthContext.invoke(
      input: Activity,
      android: Context,
      callback: (Either<Throwable, HuaweiResult>) -> Unit
    ): () -> Unit {
        return try {
            TODO()
        } catch (e: Throwable) {
            // Failures reach the caller through the callback as a Left instead of being thrown.
            callback(Left(e))
            // Nothing remains to cancel, so the shared disposed handle is returned.
            disposed
        }
    }

    /**
     * The singleton itself is the marker for this step.
     */
    override val tag: AuthMarker get() = this
}
