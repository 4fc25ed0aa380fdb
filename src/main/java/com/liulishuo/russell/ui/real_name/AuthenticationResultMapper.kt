/*
 * An RxJava Function for use in map-style operators: apply only forwards the result to
 * makeAuthenticationResult and returns that Either unchanged.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.internal.Either
import io.reactivex.functions.Function

/**
 * Lets wrapAuthenticationResult() be passed where a Function is expected.
 */
internal object AuthenticationResultMapper : Function<AuthenticationResult, Either<BindMobileResult, AuthenticationResult>> {

    override fun apply(it: AuthenticationResult): Either<BindMobileResult, AuthenticationResult> = makeAuthenticationResult(it)
}
