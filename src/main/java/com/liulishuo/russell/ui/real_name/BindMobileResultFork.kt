/*
 * Acts as a fork step: when invoked, it ignores the receiver and the output supplier, and passes
 * fork a step that runs bindMobileResult with the stored intent builder, returning fork's
 * AuthContext.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepProcessorApi
import io.reactivex.Single
import android.content.Context
import android.content.Intent

class BindMobileResultFork(
    private val intent: (Context, BindMobileResult) -> Single<Intent>
) : (AuthContext, (StepProcessorApi.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {
     override operator fun invoke(receiver: AuthContext, fork: (StepProcessorApi.(AuthContext) -> Unit) -> AuthContext, output: () -> AuthContext): AuthContext =
         fork { bindMobileResult(intent) }
}
