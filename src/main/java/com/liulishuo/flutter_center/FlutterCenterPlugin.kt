/*
 * Implements the center plugin by opening CommonFlutterActivity with a route, optional bundle and
 * presale flag. clearFlutterCache posts a badge achievement, guarded by an in-memory flag and a
 * persisted account flag.
 */
package com.liulishuo.flutter_center

import account.LcAccount
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.liulishuo.center.plugin.iml.IFlutterCenterPlugin
import com.liulishuo.flutter_center.api.FlutterCenterApi
import com.liulishuo.flutter_center.base.CommonFlutterActivity
import com.liulishuo.flutter_center.model.BadgeAchieveRequestModel

class FlutterCenterPlugin : IFlutterCenterPlugin {
    @Volatile
    private var requestInFlight = false

    override fun openFlutterPage(context: Context, appLinkUri: String, presaleKeepButton: Boolean) {
        // Escapes the link so any ? or & inside it stays part of the single appLinkUri parameter.
        val route = "/presale?appLinkUri=" + Uri.encode(appLinkUri)
        val arguments = Bundle().apply {
            putBoolean("KEY_PRESALE_KEEP_BUTTON", presaleKeepButton)
        }
        CommonFlutterActivity.launch(context, route, arguments, true)
    }

    override fun launchFlutterActivity(context: Context, routeKey: String, showPresaleEntry: Boolean) {
        // Passes no bundle; the route key goes through unchanged.
        CommonFlutterActivity.launch(context, routeKey, null, showPresaleEntry)
    }

    // Reports the "good_start" badge once; the flag is stored only after a successful request.
    @SuppressLint("CheckResult")
    override fun clearFlutterCache() {
        // Skips the call while an earlier post is still pending; the field is volatile because it
        // is cleared from the subscribe callback.
        if (requestInFlight) return
        if (LcAccount.instance.getBoolean("badge.bool.recorded", false)) return

        requestInFlight = true
        FlutterCenterApi.getApi()
            .postBadgeAchieve(
                BadgeAchieveRequestModel("good_start", 1)
            )
            .subscribe(
                { _, throwable ->
                    if (throwable == null) {
                        LcAccount.instance.put("badge.bool.recorded", true)
                    }
                    // Cleared on both success and failure, so a failed post can be retried on a
                    // later call.
                    requestInFlight = false
                }
            )
    }
}
