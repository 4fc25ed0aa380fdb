/*
 * Handles the agreement dialog's buttons. Agreeing emits Left(true) on agreed, dismisses the
 * dialog and tracks the action. It then either runs the dialog's next login type, whose callback
 * emits on subject, or, if the dialog carries a mobile number, reports the change and pushes the
 * number to confirmedPhoneNumber. Any other key just dismisses the dialog.
 */
package com.liulishuo.russell.ui.real_name

import androidx.appcompat.app.AppCompatDialogFragment
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

class EulaDialogListener internal constructor(
    private val outer: Login.LoginInvokeScope,
    private val agreed: BehaviorSubject<Either<Boolean, Boolean>>,
    private val subject: PublishSubject<Unit>
) : RussellDialog.ButtonResultListener {
    // Returns false when the agreement leads neither to a next step nor to a confirmed phone number.
    override fun onButtonClicked(dialog: AppCompatDialogFragment, key: String, buttonIndex: Int): Boolean {
        when (key) {
            "eula_dialog_agree" -> {
                agreed.onNext(Left(true))
                dialog.dismissAllowingStateLoss()
                outer.fragment.tracker.trackAction("policy_notice_agree")
                val nextType =
                    (dialog as? Login.EULADialog)?.let { with(Login) { it.next } }
                // A next login type takes priority. The phone number is checked only when the
                // dialog is not an EULADialog or has no next type.
                if (nextType != null) {
                    nextType.invoke(outer.fragment) { subject.onNext(Unit) }
                    return true
                }
                val phoneNumber = dialog.usingMobile
                if (phoneNumber != null) {
                    outer.fragment.listener?.onPhoneNumberChanged(outer.fragment, "mobile")
                    outer.confirmedPhoneNumber.onNext(phoneNumber)
                    return true
                }
            }
            else -> {
                dialog.dismissAllowingStateLoss()
                return true
            }
        }
        // This is reached only after an agreement with neither a next type nor a number, when
        // agreed has already emitted and the dialog has already been dismissed.
        return false
    }
}
