package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepProcessorApi

/**
 * Hands the one-tap mobile verification branch to [fork].
 */
internal object OneTapVerifyMobileLambda : (
        AuthContext,
        ((StepProcessorApi, AuthContext) -> Unit) -> AuthContext,
        () -> AuthContext
        ) -> AuthContext {
    /**
     * Always forks into OneTapVerifyMobileBranch; neither authContext nor fallback is used.
     */
    override fun invoke(
        authContext: AuthContext,
        fork: ((StepProcessorApi, AuthContext) -> Unit) -> AuthContext,
        fallback: () -> AuthContext
    ): AuthContext = fork(OneTapVerifyMobileBranch)
}
