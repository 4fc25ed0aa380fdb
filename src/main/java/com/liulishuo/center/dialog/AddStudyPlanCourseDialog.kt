/*
 * Full-screen dialog that offers a presale entrance or the study plan, plus a close button. Each
 * button dismisses the dialog first, then navigates where needed and reports a ums action under
 * the page info set in onCreate.
 */
package com.liulishuo.center.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import res.LayoutIds
import res.ViewIds
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.utils.PresaleEntrance
import com.liulishuo.ui.fragment.BaseDialogFragment
import app.util2.setThrottledClickListener
import navigation.AppNavigator
import ums.UmsParam

class AddStudyPlanCourseDialog : BaseDialogFragment() {

    private var isVideoType = true

    /**
     * Semi-transparent black behind the status bar, matching the dialog scrim.
     */
    override val statusBarColor: Int
        get() = Color.parseColor("#BF000000")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the page for the later doUmsAction calls; the type parameter is video or speak
        // depending on isVideoType.
        setPageInfo("learn", "cant_study_popup", UmsParam("type", if (isVideoType) "video" else "speak"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.tv_explore_premium).setThrottledClickListener {
            dismiss()
            // The presale entrance is tagged LEARN_POPUP as its source.
            PresaleEntrance(requireContext(), EntranceType.LEARN_POPUP).show()
            doUmsAction("click_premium")
        }
        requireView().findViewById<TextView>(ViewIds.tv_to_study_plan).setThrottledClickListener {
            dismiss()
            AppNavigator.getStudyPlanPlugin().openStudyPlan(requireContext())
            doUmsAction("click_study_plan")
        }
        requireView().findViewById<ImageView>(ViewIds.iv_close).setThrottledClickListener {
            dismiss()
            doUmsAction("click_close")
        }
    }

    override val layoutRes: Int get() = LayoutIds.dialog_add_study_plan_course

    override val isFullScreen: Boolean
        get() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
