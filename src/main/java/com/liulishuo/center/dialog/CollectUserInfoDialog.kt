/*
 * Dialog prompting the user to complete profile data, reporting its display and button clicks to
 * the event tracker. The complete button logs a click with button 1, opens the Flutter profile
 * edit route and dismisses. The close views log button 3 through bindCloseViews. Taps on the
 * content layout go to the Sensors Data auto-track helper.
 */
package com.liulishuo.center.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.LcEventTracker as EventTracker
import res.LayoutIds
import res.ViewIds
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.util2.setThrottledClickListener
import navigation.AppNavigator

class CollectUserInfoDialog : BaseDialogFragment() {

    /**
     * Same scrim colour used for the status bar.
     */
    private val scrimColor = Color.parseColor("#BF000000")

    override val statusBarColor: Int
        get() = scrimColor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, so a recreated view reports the show again.
        EventTracker.trackEvent(
            "DialogWindowShow",
            mapOf(
                "track_sign" to "aLingochanmpLogin.b520.view.DialogWindowShow",
                "requirement_id" to 63
            )
        )
        requireView().findViewById<TextView>(ViewIds.tv_complete_user_data).setThrottledClickListener {
            EventTracker.trackEvent(
                "DialogWindowClick",
                mapOf(
                    "track_sign" to "aLingochanmpLogin.b520.c525.click.DialogWindowClick",
                    "requirement_id" to 63,
                    "dialog_window_btn" to "1"
                )
            )
            AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(context!!, "/profile/edit")
            this@CollectUserInfoDialog.dismiss()
        }
        // Button 3 identifies the close action in the click event.
        bindCloseViews(ViewIds.collect_info_close) {
            EventTracker.trackEvent(
                "DialogWindowClick",
                mapOf(
                    "track_sign" to "aLingochanmpLogin.b520.c525.click.DialogWindowClick",
                    "requirement_id" to 63,
                    "dialog_window_btn" to "3"
                )
            )
        }
        // The content area gets a listener that only reports the tap to auto-tracking.
        var contentLayout = requireView().findViewById<LinearLayout>(ViewIds.layout_content)
        contentLayout.setOnClickListener {
            onTrackedClick(it)
        }
    }

    /**
     * The annotation marks this as an instrumented click handler for the Sensors Data SDK.
     */
    @SensorsDataInstrumented
    private fun onTrackedClick(it: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    override val layoutRes: Int get() = LayoutIds.dialog_collect_user_info

    companion object
}
