/*
 * Wraps a real-name status launcher so that each status check reports its duration and outcome. As
 * a step processor it hands back, through callback, a new launcher. That launcher notes the start
 * time, runs the wrapped input with the same data and context, tracks realname_loadtime with the
 * elapsed milliseconds and whether the result was Right, then passes the result on unchanged.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepLauncher
import com.liulishuo.russell.RealName
import com.liulishuo.russell.Step
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

object RealNameStatusTracker :
    StepProcessor<AuthStepLauncher<Boolean?, RealName.Status>, AuthContext.(Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>(),
    Step {
    override fun AuthContext.invoke(
        input: AuthStepLauncher<Boolean?, RealName.Status>,
        android: Context,
        callback: (Either<Throwable, AuthContext.(Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>) -> Unit
    ): () -> Unit {
        // The wrapper is delivered synchronously, before any status check runs; the check itself
        // starts only when the returned launcher is invoked.
        callback(
            Right<AuthContext.(Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit> { data, context, innerCallback ->
                val start = System.currentTimeMillis()
                with(input) {
                    // Reports how long the real-name status check took
                    invoke(data, context) { result ->
                        val duration = System.currentTimeMillis() - start
                        context.trackerOrDefault().trackAction(
                            "realname_loadtime",
                            mapOf(
                                "duration" to "$duration",
                                "realname_process" to "1",
                                "is_success" to "${result is Right}"
                            )
                        )
                        innerCallback(result)
                    }
                }
            }
        )
        return disposed
    }

    /**
     * The tag is the object itself, so this step is identified by its own instance.
     */
    override val tag: Step
        get() = this
}
