/*
 * Builds an alert dialog that tells the user their Google Play subscription is on hold or paused,
 * choosing the title, message and analytics type from the status. The settings button opens the
 * Play subscriptions page, trying the Play Store app first and then any handler for the URL,
 * records the click and dismisses. The cancel button records its own click and dismisses. show()
 * records a route event before displaying, and for a paused status alone it stores the time the
 * dialog was shown under the account.
 */
package com.liulishuo.lingochamp.home.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.analytics.UmsManager
import app.appcontext.AppContext
import app.homelog.HomeLog
import app.resourceids.StringIds
import account.LcAccount
import com.liulishuo.model.premium.GPAccountStatus
import com.liulishuo.ui.fragment.BaseActivity

class GPAccountStatusDialog private constructor(var activity: BaseActivity, private var status: GPAccountStatus) : AlertDialog(activity) {
    companion object {
        const val GOOGLE_PLAY_SUBSCRIPTION = "https://play.google.com/store/account/subscriptions"
    }

    init {
        // Any status other than account hold gets the paused title and message, and is reported as
        // sub_pause in both analytics calls.
        setTitle(if (status == GPAccountStatus.GP_ACCOUNT_STATUS_ACCOUNT_HOLD) StringIds.gp_account_hold_title else StringIds.gp_account_paused_title)
        setMessage(AppContext.getString(if (status == GPAccountStatus.GP_ACCOUNT_STATUS_ACCOUNT_HOLD) StringIds.gp_account_hold_message else StringIds.gp_account_paused_message))
        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(StringIds.gp_account_go_settings)) { dialog: DialogInterface, which: Int ->
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_SUBSCRIPTION))
                // Limiting the intent to the Play Store package makes startActivity throw when
                // that app is missing, which moves control to the second attempt without a
                // package.
                intent.setPackage("com.android.vending")
                activity.startActivity(intent)
            } catch (e1: Exception) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_SUBSCRIPTION))
                    activity.startActivity(intent)
                } catch (e2: Exception) {
                    HomeLog.logError(RateDialog, e2, "Open google play failed.")
                }
            }
            doUmsClickResult("click_setting")
            try {
                // A failed dismiss only logs a warning, so the click analytics above are already
                // recorded either way.
                dialog.dismiss()
            } catch (e: Exception) {
                HomeLog.logWarning("GPAccountStatusDialog", "dismiss ${e.message}")
            }
        }
        setCanceledOnTouchOutside(false)
        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(StringIds.cancel)) { dialog, which ->
            HomeLog.logInfo(this, "cancel")
            doUmsClickResult("click_cancel")
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                HomeLog.logWarning("GPAccountStatusDialog", "dismiss ${e.message}")
            }
        }
    }

    private fun doUmsClickResult(ev_name: String) {
        UmsManager.recordAction(ev_name, mutableMapOf(
            "type" to if (status == GPAccountStatus.GP_ACCOUNT_STATUS_ACCOUNT_HOLD) "account_hold" else "sub_pause"
        ), "gp_store_guide_popup", "lingochamp")
    }

    override fun show() {
        UmsManager.recordRoute("gp_store_guide_popup", "lingochamp", mapOf(
            "type" to if (status == GPAccountStatus.GP_ACCOUNT_STATUS_ACCOUNT_HOLD) "account_hold" else "sub_pause"
        ))
        super.show()
        if (status == GPAccountStatus.GP_ACCOUNT_STATUS_PAUSED) {
            // Only the paused case stamps the show time, in epoch milliseconds and after the
            // dialog is shown; the hold case leaves the stored value unchanged.
            LcAccount.instance.put("sp.long.home_last_gp_account_pause_show_time", System.currentTimeMillis())
        }
    }
}
