/*
 * Asks the user to act on a temporary-ID message now or later, tracking the page view and both
 * choices. message and requestCode are stored in the fragment arguments bundle, and intent is held
 * by a parcelable delegate; newInstance fills in message and intent. Confirm starts the intent for
 * a result from the hosting activity, using requestCode. Cancel reports RESULT_CANCELED to the
 * activity if it implements ActivityResultListener.
 */
package com.liulishuo.russell.ui.real_name

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable

class RussellTemporaryIDDialog : RussellYNDialog(),
    RussellTrackable by RussellTrackable.create(realNameTracker) {

    init {
        // Fixes the theme to RussellDialogTheme instead of the current theme value.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RussellDialogTheme)
    }

    public var message: String?
        get() = getArguments()?.getString(KEY_MSG)
        set(value) {
            // Reuses the existing arguments bundle, so writing one key keeps any others set
            // earlier.
            val bundle = getArguments() ?: Bundle()
            bundle.putString(KEY_MSG, value)
            setArguments(bundle)
        }

    /**
     * Defaults to 1 both when no bundle exists and when the key is missing, so a dialog made by
     * newInstance uses request code 1.
     */
    public var requestCode: Int
        get() = getArguments()?.getInt(KEY_REQUEST_CODE, 1) ?: 1
        set(value) {
            val bundle = getArguments() ?: Bundle()
            bundle.putInt(KEY_REQUEST_CODE, value)
            setArguments(bundle)
        }

    var intent: Intent? by parcelable()

    override fun bindViews(
        root: View,
        tvMsg: TextView,
        btYes: Button,
        btNo: Button
    ) {
        tvMsg.text = message

        btYes.setText(R.string.confirm)
        btYes.setOnClickListener {

            // With no intent, confirm does nothing: the dialog stays open and nothing is tracked.
            intent?.let {
                // The intent is launched from the activity, so its result arrives in the activity
                // with requestCode. If activity is null, nothing starts, but the dialog still
                // dismisses and tracks the click.
                this.activity?.startActivityForResult(it, requestCode)
                dismiss()
                tracker.trackAction("click_remind_expiration_warning_change_now")
            }
        }
        btNo.setText(R.string.cancel)
        // Cancel dismisses and tracks first, then passes requestCode, RESULT_CANCELED and no data
        // to the activity, but only if the activity implements ActivityResultListener.
        btNo.setOnClickListener {
            dismiss()
            tracker.trackAction("click_remind_expiration_warning_change_later")
            (activity as? ActivityResultListener)?.onActivityResult(requestCode, Activity.RESULT_CANCELED, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to the screen while the dialog is open counts as
        // another page view.
        tracker.trackPage("remind_expiration_warning")
    }

    companion object {
        private const val KEY_MSG = "msg"
        private const val KEY_REQUEST_CODE = "requestCode"

        /**
         * requestCode is not set here, so it reads as the default of 1.
         */
        fun newInstance(msg: String, intent: Intent): RussellTemporaryIDDialog {
            val dialog = RussellTemporaryIDDialog()
            dialog.message = msg
            dialog.intent = intent
            return dialog
        }
    }
}
