/*
 * Switches on one-tap mobile verification, an optional default user, real-name steps and real-name
 * status tracking for a step processor.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepProcessorApi

internal val StepConfigurer: StepProcessorApi.(AuthContext) -> Unit = {

  enableOneTapVerifyMobileFromRealNameStatus()
  enableOptionalDefaultUser()
  enableRealName()
  enableRealNameStatusTracking()
}
