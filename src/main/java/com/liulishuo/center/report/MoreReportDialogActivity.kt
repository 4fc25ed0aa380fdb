/*
 * Popup-style host for the same report fragment, with a transparent status bar, its own dialog
 * layout and a fade-out on finish; it posts ReportFinishedEvent when destroyed.
 */
package com.liulishuo.center.report

import android.graphics.Color
import app.content.ReportFinishedEvent
import app.res.AnimIds
import res.LayoutIds
import com.liulishuo.ui.fragment.BaseActivity
import org.greenrobot.eventbus.EventBus

class MoreReportDialogActivity : BaseActivity() {
    override val statusBarColor: Int?
        get() = Color.TRANSPARENT

    override fun initView() {
        super.initView()
        replaceFragment(MoreReportFragment.newInstance(intent.extras), false)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.more_report_dialog
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the fade-out replaces the default exit animation.
        overridePendingTransition(0, AnimIds.fade_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ReportFinishedEvent())
    }
}
