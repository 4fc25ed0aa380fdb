/*
 * Clickable span over one EULA link phrase: a tap logs a service or privacy event, passes the
 * phrase and its intent to the dialog's onEulaClicked, then reports the click to the Sensors
 * auto-tracker.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class EulaLinkSpan(
    private val linkType: Int,
    private val linkText: String,
    private val linkIntent: Intent,
    spannable: Spannable,
    private val factory: EulaSpannableFactory
) : ClickableSpan() {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        val behavior = Login.behavior
        // Link type 0 is the service link, and every other value is logged as privacy.
        factory.dialog.tracker.trackAction(
            if (linkType == 0) "click_policy_notice_service" else "click_policy_notice_privacy"
        )

        // onEulaClicked is resolved with Login.behavior as the receiver in scope.
        with(behavior) { factory.dialog.onEulaClicked(linkText, linkIntent) }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false // 去掉下划线
    }
}
