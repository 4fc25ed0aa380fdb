package com.liulishuo.lingochamp.pt.fragment

import android.os.Bundle
import app.analytics.LcEventTracker
import res.LayoutIds
import res.ViewIds
import util.setThrottledClickListener
import com.liulishuo.lingochamp.center.base.BaseFragment
import com.liulishuo.lingochamp.pt.exercise.PTExerciseActivity
import ums.UmsParam2

class PTEndMediaWarmUpFragment : BaseFragment() {
    /**
     * Held only in memory; a recreated fragment has no action until setContinueAction is called
     * again, and a tap then only logs.
     */
    private var continueAction: Runnable? = null

    companion object {
        fun newInstance(): PTEndMediaWarmUpFragment = PTEndMediaWarmUpFragment()
    }

    override fun getLayoutRes(): Int = LayoutIds.ptEndMediaWarmUp

    override fun onLazyInit() {
        super.onLazyInit()
        findView(ViewIds.continueButton)
            .setThrottledClickListener {
                doUmsAction("enter_pt")
                continueAction?.run()
            }
        findView(ViewIds.rewarmUpButton)
            .setThrottledClickListener {
                doUmsAction("click_rewarmup")
                (activity as PTExerciseActivity).getAudioManager().reStart()
            }
        findView(ViewIds.closeButton)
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
        // The warm-up counts as part 0 in this event.
        LcEventTracker.instance.trackEventWithPairs(
            label = "TestPartFinish",
            "part_id" to "0",
            "lesson_type" to "pt",
            "is_test" to true,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
