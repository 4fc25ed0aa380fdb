/*
 * Shows the screen at the end of the plain warm-up. A primary button enters the test through the
 * host-supplied Runnable, a secondary button asks the PTExerciseActivity presenter for another
 * warm-up, and a throttled close button finishes the activity. The button texts are set in code
 * here rather than taken from the layout. The TestPartFinish event is sent from onLazyInit with
 * only part_id, while onCreate sets the page properties with warmup_complete 1.
 */
package com.liulishuo.lingochamp.pt.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.analytics.LcEventTracker
import res.LayoutIds
import app.resourceids.StringIds
import res.ViewIds
import app.util2.setThrottledClickListener
import com.liulishuo.lingochamp.center.base.BaseFragment
import com.liulishuo.lingochamp.pt.exercise.PTExerciseActivity
import ums.UmsParam2

class PTEndWarmUpFragment : BaseFragment() {
    private var continueAction: Runnable? = null

    companion object {
        fun newInstance(): PTEndWarmUpFragment = PTEndWarmUpFragment()
    }

    override val layoutRes: Int get() = LayoutIds.ptEndWarmUp

    /**
     * Assigned only in onLazyInit, so reading either field before then throws.
     */
    private lateinit var primaryButton: TextView
    private lateinit var secondaryButton: TextView
    override fun onLazyInit() {
        super.onLazyInit()
        // Unlike the media variant, this event is logged here rather than in onCreate, and without
        // the lesson_type and is_test fields.
        LcEventTracker.trackEvent(
            "TestPartFinish",
            mapOf("part_id" to "0")
        )
        primaryButton = findView(ViewIds.primaryButton) as TextView
        secondaryButton = findView(ViewIds.secondaryButton) as TextView
        val restartButton = findView(ViewIds.restartButton) as TextView
        primaryButton.setText(StringIds.enterPtText)
        secondaryButton.setText(StringIds.rewarmUpText)
        // The primary and secondary buttons use plain click listeners with no throttling, unlike
        // the close button.
        primaryButton.setOnClickListener {
            onPrimaryButtonClick(it)
        }
        secondaryButton.setOnClickListener {
            onSecondaryButtonClick(it)
        }
        findView<View>(ViewIds.closeButton)
            .setThrottledClickListener {
                doUmsAction("click_close")
                activity?.finish()
            }
    }

    private fun onPrimaryButtonClick(view: View) {
        doUmsAction("enter_pt")
        continueAction?.run()
    }

    private fun onSecondaryButtonClick(view: View) {
        doUmsAction("click_rewarmup")
        (activity as PTExerciseActivity).presenter.requestNextWarmUp()
    }


    fun setContinueAction(runnable: Runnable) {
        continueAction = runnable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageProperties(
            "pt",
            "pc_warmup_end",
            UmsParam2("warmup_complete", "1")
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
