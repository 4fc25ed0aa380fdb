/*
 * Fork block that ignores the context provider, forks with PreludeStepBlock and returns the
 * context that the fork yields.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepProcessorApi

internal val PreludeForkBlock: AuthContext.((StepProcessorApi.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext =
  { fork, _ ->
    fork(PreludeStepBlock)
  }
