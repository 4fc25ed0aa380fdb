/*
 * A step that turns an authentication result into an Intent holding a copy of the result's map,
 * keyed by the AuthenticationResult class's canonical name.
 */
package com.liulishuo.russell.ui

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthMarker
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

object LoginResultProcessor : StepProcessor<AuthenticationResult, Intent>(), AuthMarker {
    override fun AuthContext.invoke(
      input: AuthenticationResult,
      android: Context,
      callback: (Either<Throwable, Intent>) -> Unit
    ): () -> Unit {
        // The map is copied into a HashMap, which is Serializable as putExtra needs, and the
        // callback runs before invoke returns.
        callback.invoke(
          Right(
            Intent().putExtra(
              AuthenticationResult::class.java.canonicalName,
              HashMap(input.map)
            )
          )
        )
        // The work is already finished, so the disposed handle is returned.
        return disposed
    }

    override val tag: AuthMarker get() = this
}
