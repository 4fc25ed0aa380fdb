/*
 * Builds the phone-auth screen's views: it inflates the phone_auth layout with no parent, looks up
 * the logo, mobile number, login button, EULA and extra text views by id, and wraps them in a
 * PhoneAuthUIImpl for the activity.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.liulishuo.russell.ui.R

internal object PhoneAuthViewFactory : (PhoneAuthActivity, ActionCallback) -> PhoneAuthActivity.PhoneAuthUI {
    override fun invoke(activity: PhoneAuthActivity, actionCallback: ActionCallback): PhoneAuthActivity.PhoneAuthUI {
        val root = LayoutInflater
            .from(activity)
            .inflate(
                R.layout.phone_auth,
                null
            )
        val logo = root.findViewById<View>(R.id.logo)
        val mobileText = root.findViewById<TextView>(R.id.mobileText)
        val loginButton = root.findViewById<View>(R.id.loginButton)
        val eulaCheckBox = root.findViewById<TextView>(R.id.eulaCheckBox)
        val textView = root.findViewById<TextView>(R.id.textView)

        // LinkMovementMethod lets clickable spans in the EULA text respond to taps; without it,
        // links in that text would show but not open.
        eulaCheckBox.movementMethod = LinkMovementMethod.getInstance()

        return PhoneAuthActivity.PhoneAuthUI.PhoneAuthUIImpl(
            root,
            logo,
            mobileText,
            loginButton,
            textView,
            eulaCheckBox
        )
    }
}
