/*
 * Creates the ActivityProcessor step flow, then processes one step that hands its activity and
 * result callback to login; the returned function comes from processStep.
 */
package com.liulishuo.russell.ui

import android.app.Activity
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.StepProcessorApi
import com.liulishuo.russell.internal.Either

fun StepProcessorApi.loginHuawei(login: (Activity, (Either<Throwable, HuaweiResult>) -> Unit) -> () -> Unit): () -> Unit {
    createStepFlow(ActivityProcessor)
    return processStep(
        ActivityProcessor,
        AuthInvoker { _, activity, _, callback ->
            login(activity, callback)
        }
    )
}
