/*
 * Reads the verifyMobileSession extra from the activity's intent and throws
 * IllegalArgumentException when it is missing, empty or only whitespace.
 */
package com.liulishuo.russell.ui.phone_auth.ali

internal object SessionExtractor : (PhoneAuthActivity) -> String {
    override fun invoke(`this`: PhoneAuthActivity): String {
        return `this`
            .intent
            .getStringExtra("verifyMobileSession")
            ?.takeIf {
                it.isNotBlank()
            } ?: throw kotlin
            .IllegalArgumentException("null session")
    }
}
