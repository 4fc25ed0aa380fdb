/*
 * Shows the screen at the end of the media warm-up and offers to continue into the test, redo the
 * warm-up or close. The continue button runs whatever Runnable the host set through
 * setContinueAction. The redo button calls the host activity's presenter directly, so this
 * fragment must sit inside a PTExerciseActivity. onCreate records the page properties and a
 * TestPartFinish event for part 0, and onLazyInit wires the three buttons.
 */
package com.liulishuo.lingochamp.pt.fragment

import android.view.View
import android.os.Bundle
import app.analytics.LcEventTracker
import res.LayoutIds
import res.ViewIds
import app.util2.setThrottledClickListener
import com.liulishuo.lingochamp.center.base.BaseFragment
import com.liulishuo.lingochamp.pt.exercise.PTExerciseActivity
import ums.UmsParam2

class PTEndMediaWarmUpFragment : BaseFragment() {
    /**
     * Set by the host. If it is left null, the continue button only logs its action.
     */
    private var continueAction: Runnable? = null

    companion object {
        fun newInstance(): PTEndMediaWarmUpFragment = PTEndMediaWarmUpFragment()
    }

    override val layoutRes: Int get() = LayoutIds.ptEndMediaWarmUp

    override fun onLazyInit() {
        super.onLazyInit()
        findView<View>(ViewIds.continueButton)
            .setThrottledClickListener {
                doUmsAction("enter_pt")
                continueAction?.run()
            }
        findView<View>(ViewIds.rewarmUpButton)
            .setThrottledClickListener {
                // The unchecked cast throws if the host activity is not a PTExerciseActivity.
                doUmsAction("click_rewarmup")
                (activity as PTExerciseActivity).presenter.requestNextWarmUp()
            }
        findView<View>(ViewIds.closeButton)
            .setThrottledClickListener {
                doUmsAction("click_close")
                activity?.finish()
            }
    }

    fun setContinueAction(runnable: Runnable) {
        continueAction = runnable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageProperties(
            "pt",
            "pc_warmup_end",
            UmsParam2("warmup_complete", "3")
        )
        LcEventTracker.trackEventWithPairs(
            "TestPartFinish",
            "part_id" to "0",
            "lesson_type" to "pt",
            "is_test" to true,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
