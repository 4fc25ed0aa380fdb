/*
 * Handles a tap in the consent popup: logs a ConsentPopupClick event, offers the tap to the
 * dialog's target fragment, parent fragment and activity in turn, then reports the click to the
 * Sensors auto-tracker.
 */
package com.liulishuo.russell.ui.real_name

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ConsentPopupClickListener(
    private val url: String,
    linkType: String,
    private val choice: Int,
    private val dialog: Login.EULADialog,
    inflater: LayoutInflater,
    linkLayout: LinearLayout
) :
    View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Choice 0 is logged as action_name "1", and any other choice is logged as "0".
        if (choice == 0) {
            dialog.tracker.trackAction("ConsentPopupClick", mapOf("action_name" to "1"))
        } else {
            dialog.tracker.trackAction("ConsentPopupClick", mapOf("action_name" to "0"))
        }

        // Nulls and targets that are not ButtonResultListeners are skipped, and the first listener
        // that returns true ends the search.
        for (target in listOf(dialog.targetFragment, dialog.parentFragment, dialog.activity)) {
            val listener = target as? RussellDialog.ButtonResultListener
            if (listener?.onButtonClicked(dialog, url, choice) == true) {
                break
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
