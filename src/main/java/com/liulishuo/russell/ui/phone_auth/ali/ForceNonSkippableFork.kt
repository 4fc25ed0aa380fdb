/*
 * Fork callback that ignores the context provider and passes the fork function a
 * ForceNonSkippableStep bound to itself, returning whatever context the fork produces.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.RealName
import com.liulishuo.russell.StepProcessorApi

internal class ForceNonSkippableFork(val transform: (RealName.Status) -> Boolean) :
  (AuthContext, ((StepProcessorApi, AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {
  override fun invoke(
    authContext: AuthContext,
    fork: ((StepProcessorApi, AuthContext) -> Unit) -> AuthContext,
    contextProvider: () -> AuthContext
  ): AuthContext {
    // The step keeps this fork so that the setter can later reach transform through it.
    return fork(ForceNonSkippableStep(this))
  }
}
