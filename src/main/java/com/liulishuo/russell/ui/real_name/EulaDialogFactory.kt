/*
 * Builds the EULA dialog with the login's agreement and privacy intents, applies the caller's
 * block, and records two tracking actions on each call.
 */
package com.liulishuo.russell.ui.real_name

internal class EulaDialogFactory(private val outer: LoginInvoke) {
    operator fun invoke(block: Login.EULADialog.() -> Unit) = Login.EULADialog().apply {
        with(Login) {
            eulaIntent = outer.login.eulaIntent
            privacyIntent = outer.login.privacyIntent
        }

        block()
    }.also {
        outer.fragment.tracker.trackAction("policy_notice")
        outer.fragment.tracker.trackAction("ConsentPopupShow")
    }
}
