/*
 * Adds the current video course to the study plan, or removes it, each time it is invoked as a
 * zero-argument function. The fragment's seeking flag picks the branch. The add button is disabled
 * first and re-enabled when the request completes. Removal is handled inline. Addition hands the
 * response to AddCourseCallback, which flips seeking and the icon. Both subscriptions are bound to
 * the fragment through addDisposableToFragment.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.widget.ImageView
import com.liulishuo.center.api.AddPlanCourseRequestModel
import com.liulishuo.center.api.CourseKind
import com.liulishuo.center.api.PlanCourseModel
import com.liulishuo.center.api.StudyPlanApi
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.ui.utils.addDisposableToFragment
import app.config3.RxSchedulers
import toast.ToastHelper
import ums.UmsParam

class AddCourseButtonAction(
    private val fragment: VideoCourseDetailFragment
) : () -> Unit {
    override fun invoke() {
        // Disabling the button first means taps made while the request is running are ignored.
        fragment.requireView().findViewById<ImageView>(R.id.add_course_button).isEnabled = false
        // seeking is set to true only after a successful add, so true here means this tap should
        // remove the course.
        if (fragment.seeking) {
            fragment.doUmsAction("click_remove_study_plan", UmsParam("course_id", fragment.videoId))
            StudyPlanApi.IMPL
                .deletePlanCourse(CourseKind.VIDEO_COURSE, fragment.videoId)
                .observeOn(RxSchedulers.main())
                .subscribe { model, _ ->
                    fragment.requireView().findViewById<ImageView>(R.id.add_course_button).isEnabled = true

                    // A null model means the delete failed; the button is still re-enabled, but
                    // seeking and the icon keep their added state.
                    if (model != null) {
                        ToastHelper.show(fragment.getBaseActivity(), R.string.has_removed)

                        fragment.seeking = false
                        fragment.requireView().findViewById<ImageView>(R.id.add_course_button).setImageResource(R.drawable.icon_add_calender)
                    }

                }.addDisposableToFragment(fragment)
        } else {

            // The course is sent as a one-item list, and AddCourseCallback re-enables the button
            // on both success and error.
            StudyPlanApi.IMPL
                .addPlanCourses(AddPlanCourseRequestModel(listOf(PlanCourseModel(CourseKind.VIDEO_COURSE, fragment.videoId))))
                .observeOn(RxSchedulers.main())
                .subscribeWith(AddCourseCallback(fragment))
                .addDisposableToFragment(fragment)

        }
    }
}
