/*
 * Combinators that change a step launcher's input before it runs, or its outcome after it
 * completes. They are exposed through a companion, so callers need no implementing instance.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either

interface StepProcessorUtils {
    fun <T, R, A> AuthStepLauncher<T, R>.mapr(
        g: (Either<Throwable, R>) -> Either<Throwable, A>
    ): AuthContext.(T, Context, (Either<Throwable, A>) -> Unit) -> () -> Unit = { input, platform, f ->
        this.invoke(input, platform) {
            // g sees both successes and failures, so it can recover from an error or turn a result
            // into one.
            f(g(it))
        }
    }

    fun <T, R, A> AuthStepLauncher<T, R>.mapl(
        g: (A) -> T
    ): AuthContext.(A, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit = { input, platform, f ->
        this.invoke(g(input), platform, f)
    }

    /**
     * [mapl] and [mapr] in the call form that the app's observers use:
     * `StepProcessorUtils.mapInput(launcher) { ... }`.
     */
    fun <T, R> mapInput(launcher: AuthStepLauncher<T, R>, g: (T) -> T) = launcher.mapl(g)

    fun <T, R, A> mapResult(launcher: AuthStepLauncher<T, R>, g: (Either<Throwable, R>) -> Either<Throwable, A>) =
        launcher.mapr(g)

    companion object : StepProcessorUtils

}
