/*
 * Step body that creates a RealNameStatusTracker flow and then processes that step with an
 * AuthInvoker built from PreludeDisposableFunction.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.StepProcessorApi

internal val PreludeStepBlock: StepProcessorApi.(AuthContext) -> Unit = {
  createStepFlow(RealNameStatusTracker)
  processStep(RealNameStatusTracker, AuthInvoker(PreludeDisposableFunction))
}
