package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepProcessorApi

/**
 * The branch that the one-tap mobile verification forks into: the login flow gets the one-tap
 * verification of a mobile challenge.
 */
internal val OneTapVerifyMobileBranch: (StepProcessorApi, AuthContext) -> Unit = { api, _ ->
    api.enableOneTapVerifyMobile()
}
