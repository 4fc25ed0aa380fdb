package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.RespondSMSWithoutCode
import com.liulishuo.russell.VerifyMobileWithoutCode
import com.liulishuo.russell.internal.Either
import io.reactivex.functions.Function

/**
 * Lets wrapBindMobileSession() be passed where a Function is expected. The Either
 * placement is decided there.
 */
internal object BindMobileSessionMapper : Function<BindMobileSession, Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>> {

    override fun apply(it: BindMobileSession): Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>> = makeBindMobileSession(it)
}
