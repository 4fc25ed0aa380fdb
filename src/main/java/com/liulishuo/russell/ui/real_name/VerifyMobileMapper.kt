package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.RespondSMSWithoutCode
import com.liulishuo.russell.VerifyMobileWithoutCode
import com.liulishuo.russell.internal.Either
import io.reactivex.functions.Function

/**
 * Lets wrapVerifyMobile() be passed where a Function is expected. The Either placement is
 * decided there.
 */
internal object VerifyMobileMapper : Function<VerifyMobileWithoutCode, Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>> {

    override fun apply(it: VerifyMobileWithoutCode): Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>> = makeVerifyMobile(it)
}
