/*
 * An RxJava Function that turns a real-name status into a result Either via makeRealNameResult,
 * using the token of the session given at construction.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.Either
import io.reactivex.functions.Function

internal class RealNameStatusMapper(private val session: BindMobileSession) : Function<RealName.Status, Either<BindMobileResult, AuthenticationResult>> {

    override fun apply(it: RealName.Status): Either<BindMobileResult, AuthenticationResult> = makeRealNameResult(it, session.token)
}
