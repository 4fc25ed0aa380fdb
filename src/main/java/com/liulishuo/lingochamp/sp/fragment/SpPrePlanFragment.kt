/*
 * Fills a shared scroll layout with one of two study-plan intro screens, chosen by the status that
 * PtUtils.fetchStatus returns. On every resume the status is fetched on the IO scheduler and
 * handled on the main thread. When everDone is set, the returning-user view is shown with the
 * highest level; otherwise the first-time view is shown. An error finishes the host when it is
 * SpPrePlanActivity. Both views write the same labels, icon, click listeners and visibility, so
 * each must set every property the other changes, because a later resume can switch from one view
 * to the other.
 */
package com.liulishuo.lingochamp.sp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.appcontext.AppContext
import app.config3.RxSchedulers
import binding.ScrollLayoutBinding
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.PtUtils
import com.liulishuo.lingochamp.sp.activity.FlutterStudyPlanActivity
import com.liulishuo.lingochamp.sp.activity.SpPrePlanActivity
import com.liulishuo.model.pt.PTStatusResponseModel
import com.liulishuo.ui.fragment.BaseBindingFragment
import com.liulishuo.ui.subscriber.ToastErrorObserver
import navigation.AppNavigator
import sp.R
import ums.UmsParam2

class SpPrePlanFragment : BaseBindingFragment<ScrollLayoutBinding>() {

    companion object {

        /**
         * Takes no arguments, because all content is loaded in onResume rather than from fragment
         * arguments.
         */
        fun create(): SpPrePlanFragment {
            return SpPrePlanFragment()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollLayoutBinding {
        return ScrollLayoutBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page properties are registered once at creation, and each view method later adds its own
        // page_name UMS param when a status result arrives.
        setPageProperties("premium", "solution_page1")
    }

    /**
     * Refetching on each resume lets the screen switch views after the user comes back from a test
     * opened by one of the buttons.
     */
    override fun onResume() {
        super.onResume()

        addDisposable(PtUtils.fetchStatus().subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main())
                .subscribeWith(object : ToastErrorObserver<PTStatusResponseModel>(false) {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The base error handling runs first, and the screen then closes only when
                        // SpPrePlanActivity hosts it.
                        finishIfPrePlanActivity()
                    }

                    override fun onSuccess(t: PTStatusResponseModel) {
                        super.onSuccess(t)
                        // For example, everDone true with highestPtLevel 4 shows the second view,
                        // and its clicks track pt_level as "4".
                        if (t.everDone) {
                            showEverDoneView(t.highestPtLevel)
                        } else {
                            showFirstTimeView()
                        }
                    }

                }))
    }

    private fun showFirstTimeView() {
        addUmsParams(UmsParam2("page_name", "solution_page1"))
        this.binding?.fourthLabel?.visibility = View.GONE
        this.binding?.thirdLabel?.text = AppContext.getString(R.string.sp_prePlanContentDescription1)
        this.binding?.fifthLabel?.text = AppContext.getString(R.string.sp_prePlanContentDescription2)
        this.binding?.iconView?.setImageResource(R.drawable.ic_study_plan_speech_recognition)
        this.binding?.secondLabel?.text = AppContext.getString(R.string.sp_prePlanBtnText2)
        // setOnClickListener replaces any listener the other view set, so each button's action
        // always matches its current text.
        this.binding?.secondLabel?.setOnClickListener {
            doUmsAction("click_start_test")
            AppNavigator.getPtPlugin().openPtCourse(mContext, true, true, "solution_page1")
        }
        this.binding?.firstLabel?.text = AppContext.getString(R.string.sp_prePlanBtnText1)
        this.binding?.firstLabel?.setOnClickListener {
            doUmsAction("click_general_solution")
            FlutterStudyPlanActivity.start(getBaseActivity(), true, "common_plan")
        }
        // The general-plan button is shown only to TwoC accounts. The ever-done view makes this
        // label visible again when it runs later.
        if (!UserHelper.isTwoCAccount()) {
            this.binding?.firstLabel?.visibility = View.GONE
        }
    }

    private fun showEverDoneView(level: Int) {
        addUmsParams(UmsParam2("page_name", "solution_page2"))
        // This label is made visible again because the first-time view hides it.
        this.binding?.fourthLabel?.visibility = View.VISIBLE
        // The level fills the format argument of the description string.
        this.binding?.fourthLabel?.text = AppContext.formatString(R.string.sp_prePlanContentDescription3, level)
        this.binding?.thirdLabel?.text = AppContext.getString(R.string.sp_prePlanContentDescription4)
        this.binding?.fifthLabel?.text = AppContext.getString(R.string.sp_prePlanContentDescription5)
        this.binding?.iconView?.setImageResource(R.drawable.ic_feature_study_plan_1v1)
        this.binding?.secondLabel?.text = AppContext.getString(R.string.sp_prePlanBtnText3)
        this.binding?.secondLabel?.setOnClickListener {
            doUmsAction("click_goal_settings", mapOf("pt_level" to level.toString()))
            FlutterStudyPlanActivity.start(getBaseActivity(), false, "common_plan")
        }
        this.binding?.firstLabel?.visibility = View.VISIBLE
        this.binding?.firstLabel?.text = AppContext.getString(R.string.sp_prePlanBtnText4)
        this.binding?.firstLabel?.setOnClickListener {
            doUmsAction("click_restart", mapOf("pt_level" to level.toString()))
            AppNavigator.getPtPlugin().openPtCourse(mContext, true, true, "solution_page2")
        }
    }

    /**
     * mContext is checked rather than assumed, so when another activity hosts the fragment, an
     * error leaves that screen open.
     */
    private fun finishIfPrePlanActivity() {
        if (mContext is SpPrePlanActivity) {
            mContext.finish()
        }
    }

}
