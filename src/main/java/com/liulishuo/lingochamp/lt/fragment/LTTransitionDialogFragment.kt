/*
 * Shows a dialog that cannot be cancelled after the first test part, with buttons to continue to
 * part two or to skip the speaking part. The host hands in its actions through setOnNext and
 * setCallbacks. Each action is stored as a nullable lambda and run with a safe call, so if an
 * action is not set, its tap only records analytics. Skip opens a confirmation alert whose two
 * choices lead to the report or to exit. Tracking runs in setup order: a finish event when the
 * arguments are set up, page info once the content view exists, then one UMS action for each
 * choice.
 */
package com.liulishuo.lingochamp.lt.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.analytics.LcEventTracker
import app.appcontext.AppContext
import com.liulishuo.lingochamp.ui.widget.AlertDialog2 as AlertDialog
import com.liulishuo.lingochamp.ui.widget.OnViewSelectedListener
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import leveltest.R
import ums.UmsParam
import toast.ToastHelper

class LTTransitionDialogFragment(private var level: Int) : BaseDialogFragment() {
    /**
     * Stays null until setOnNext is called.
     */
    private var continueAction: (() -> Unit)? = null
    private var goReportAction: (() -> Unit)? = null
    private var exitAction: (() -> Unit)? = null

    override fun onInitArguments(arguments: Bundle?, savedInstanceState: Bundle?) {
        super.onInitArguments(arguments, savedInstanceState)

        LcEventTracker.trackEventWithPairs(
            "TestPartFinish",
            "part_id" to "1",
            "lesson_type" to "pc",
            "is_test" to true
        )
    }

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        //没有返回键
        isCancelable = false
        // The level goes into the page info as text, so level 3 is sent as "3".
        setPageInfo(
            "premium_lt",
            "lt_part1_complete",
            UmsParam("at_level", "$level")
        )
    }

    fun setOnNext(onNext: () -> Unit) {
        continueAction = onNext
    }

    fun setCallbacks(goReport: () -> Unit, exit: () -> Unit) {
        goReportAction = goReport
        exitAction = exit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids must exist in the layout from layoutRes, or setOnClickListener is called on a
        // null view and throws.
        requireView().findViewById<Button>(R.id.continue_btn).setOnClickListener { onContinueClick(it) }
        requireView().findViewById<Button>(R.id.skip_btn).setOnClickListener { onSkipClick(it) }
    }

    override val layoutRes: Int get() {
        return R.layout.fragment_lt_part_transition_dialog
    }

    @SensorsDataInstrumented
    private fun onContinueClick(v: View?) {
        doUmsAction("click_continue_part2")
        continueAction?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onSkipClick(v: View?) {
        doUmsAction("click_skip_speaking")
        val alertDialog = AlertDialog(requireContext())
        alertDialog.setContentText(R.string.text_lt_exit_alert_title)
        alertDialog.setContentText(R.string.text_lt_exit_alert_content)
        alertDialog.setPositiveText(R.string.text_return)
        alertDialog.setNegativeText(R.string.text_to_report)
        alertDialog.setClickListener(object : OnViewSelectedListener {
            override fun onViewSelected(isExit: Boolean, view: View): Boolean {
                // A false isExit is the report choice, shown with the negative text. The alert is
                // dismissed before the toast appears and the host action runs.
                if (!isExit) {
                    alertDialog.dismiss()
                    doUmsAction("go_report")
                    ToastHelper.showToast(AppContext.getContext(), R.string.text_lt_exiting_tip)
                    goReportAction?.invoke()
                } else {
                    alertDialog.dismiss()
                    doUmsAction("click_exit_lt")
                    exitAction?.invoke()
                }
                return false
            }
        })
        // The alert also ignores back and outside taps, so the user must pick one of its two
        // buttons.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
