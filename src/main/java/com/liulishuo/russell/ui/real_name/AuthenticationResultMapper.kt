package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.internal.Either
import functions.ConsumerFunction

/**
 * Lets wrapAuthenticationResult() be passed where a ConsumerFunction is expected.
 */
internal object AuthenticationResultMapper : ConsumerFunction<AuthenticationResult, Either<BindMobileResult, AuthenticationResult>> {

    override fun apply(it: AuthenticationResult): Either<BindMobileResult, AuthenticationResult> = it.wrapAuthenticationResult()
}
