/*
 * Helpers that build step functions in the AuthContext-receiver callback shape that step launchers
 * use.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.disposed

object StepProcessFuncs {

    /**
     * The throwable is made only when the step runs; it is passed to the callback synchronously as
     * a Left, and then disposed is returned.
     */
    fun <T, R> error(e: () -> Throwable): AuthContext.(T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit =
        { _, _, callback ->
            callback(Left(e()))
            disposed
        }

    fun <T, R> asStepFunction(
        block: AuthContext.(T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit
    ): AuthContext.(T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit = block
}
