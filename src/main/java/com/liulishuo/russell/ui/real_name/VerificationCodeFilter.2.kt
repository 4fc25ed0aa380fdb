package com.liulishuo.russell.ui.real_name

/**
 * Returns true only for VerificationCodeFragment instances, including subclasses. Null gives
 * false.
 */
object VerificationCodeFilter : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean = value is VerificationCodeFragment
}
