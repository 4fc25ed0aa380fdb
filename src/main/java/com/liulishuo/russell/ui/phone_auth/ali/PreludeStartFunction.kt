/*
 * Starts the real-name step through the launcher. When the step finishes, it records how long the
 * step took and whether it succeeded as a tracking event, then passes the result on unchanged.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepLauncher
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class PreludeStartFunction(
    private val input: AuthStepLauncher<Boolean?, RealName.Status>
) : (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit {
    override fun invoke(
        authContext: AuthContext,
        innerInput: Boolean?,
        android: Context,
        callback: (Either<Throwable, RealName.Status>) -> Unit
    ): () -> Unit {
        // The start time is taken before startStep, so the measured duration covers the whole
        // step.
        val begin = System.currentTimeMillis()

        return input.startStep(authContext, innerInput, android) {
            // The cost is in milliseconds; for example, a begin of 1000 and a finish of 1350 gives
            // a cost of 350.
            val cost = System.currentTimeMillis() - begin

            // is_success is the text true for Right and false for Left.
            android.trackerOrDefault().trackAction(
                "realname_loadtime",
                mapOf(
                    "duration" to "$cost",
                    "realname_process" to "0",
                    "is_success" to "${
                        when (it) {
                            is Left -> false
                            is Right -> true
                        }
                    }"
                )
            )
            // The result is forwarded after tracking, so the event is sent before the caller sees
            // it.
            callback(it)
        }
    }
}
