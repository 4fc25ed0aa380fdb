/*
 * Step body that creates a RealName flow, rewrites its results with ForceNonSkippableResultMapper,
 * and then processes RealName through an adapter around the mapped flow.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.RealName
import com.liulishuo.russell.StepProcessorApi
import com.liulishuo.russell.StepProcessorUtils

internal class ForceNonSkippableStep(val fork: ForceNonSkippableFork) : (StepProcessorApi, AuthContext) -> Unit {
  override fun invoke(api: StepProcessorApi, authContext: AuthContext) {
    api.apply {
      val origin = createStepFlow(RealName)
      // Every success from the original flow gains the setter extension before any caller of the
      // processed step sees it.
      val mapped = StepProcessorUtils.mapResult(origin, ForceNonSkippableResultMapper(this@ForceNonSkippableStep))
      processStep(RealName, ForceNonSkippableAdapter(mapped))
    }
  }
}
