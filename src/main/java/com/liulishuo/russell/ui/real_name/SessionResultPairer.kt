/*
 * An RxJava Function that tags every session result with a (key, time) pair fixed at construction,
 * turning each Either into ((key, time), result); built with key "a" and time 5, it maps a result
 * r to (("a", 5), r).
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.RespondSMSWithoutCode
import com.liulishuo.russell.VerifyMobileWithoutCode
import com.liulishuo.russell.internal.Either
import kotlin.Pair

internal class SessionResultPairer<T,R>(val key: String, val time: Long):io.reactivex.functions.Function<Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>,Pair<Pair<String,Long>,Either<BindMobileSession,Either<VerifyMobileWithoutCode,RespondSMSWithoutCode>>>>{
  override fun apply(it: Either<BindMobileSession, Either<VerifyMobileWithoutCode,RespondSMSWithoutCode>>):Pair<Pair<String,Long>,Either<BindMobileSession,Either<VerifyMobileWithoutCode,RespondSMSWithoutCode>>> = Pair(Pair(key, time),it)
}
