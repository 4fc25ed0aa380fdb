/*
 * Predicate true only for a VerificationCodeFragment instance, false otherwise, including null.
 */
package com.liulishuo.russell.ui.real_name

import kotlin.jvm.internal.Lambda

object VerificationCodeFilter:Lambda<Boolean>(1),(Any?)->Boolean{
  override fun invoke(value: Any?): Boolean = value is VerificationCodeFragment
}
