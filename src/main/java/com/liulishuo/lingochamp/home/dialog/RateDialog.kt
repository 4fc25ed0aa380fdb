/*
 * Builds an alert dialog asking the user to rate the app on Google Play, with rate, later and
 * refuse buttons that each record an analytics result and dismiss. Rating also stores a
 * user-scoped rated flag, then tries the Play Store app and falls back to any handler for the
 * store URL. show() records the reason the dialog was triggered, displays it, and stores the
 * current time as the user-scoped last-shown timestamp.
 */
package com.liulishuo.lingochamp.home.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.analytics.UmsManager
import app.appcontext.AppContext
import app.config4.AdminConfigHolder
import app.homelog.HomeLog
import app.resourceids.StringIds
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.ui.fragment.BaseActivity

class RateDialog private constructor(var activity: BaseActivity, private var reason: String) : AlertDialog(activity) {
    companion object {
    }

    init {
        setTitle(StringIds.rate_dialog_title)
        setMessage(AppContext.getString(StringIds.rate_dialog_message))
        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(StringIds.rate_dialog_rate)) { dialog: DialogInterface, _: Int ->
            HomeLog.logInfo(this, "Rate dialog positive button click.")
            // The rated flag is written before launching, so it stays set even when both launch
            // attempts fail.
            AdminConfigHolder.put(UserHelper.getUserScopedKey("ui.bool.is_rated"), true)
            val appPackageName = AppContext.getPackageName()
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                // Limiting the intent to the Play Store package makes startActivity throw when
                // that app is missing, which moves control to the plain URL attempt.
                intent.setPackage("com.android.vending")
                activity.startActivity(intent)
            } catch (e1: Exception) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                    activity.startActivity(intent)
                } catch (e2: Exception) {
                    HomeLog.logError(RateDialog, e2, "Open google play failed.")
                }
            }
            doUmsRateResult("rate")
            dialog.dismiss()
        }
        setCanceledOnTouchOutside(false)
        setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(StringIds.rate_dialog_later)) { dialog, _ ->
            HomeLog.logInfo(this, "Rate dialog neutral button click.")
            doUmsRateResult("later")
            dialog.dismiss()
        }
        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(StringIds.rate_dialog_refuse)) { dialog, _ ->
            HomeLog.logInfo(this, "Rate dialog negative button click.")
            doUmsRateResult("refuse")
            dialog.dismiss()
        }
    }

    private fun doUmsRateResult(str_result: String) {
        UmsManager.recordAction("rate_us_result", mutableMapOf("result" to str_result), "rate_dialog", "lingochamp")
    }

    override fun show() {
        HomeLog.logInfo(this, "Rate dialog is showing.")
        UmsManager.recordAction("rate_us", mutableMapOf("reason" to reason), "rate_dialog", "lingochamp")
        super.show()
        // Written after super.show, in epoch milliseconds and under a user-scoped key, so each
        // user keeps their own last-shown time.
        AdminConfigHolder.put(UserHelper.getUserScopedKey("ui.long.last_shown_rate_timestamp"), System.currentTimeMillis())
    }
}
