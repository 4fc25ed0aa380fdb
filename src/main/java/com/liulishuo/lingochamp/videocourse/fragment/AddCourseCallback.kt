/*
 * Handles the result of adding the video course to the study plan. On success it shows a toast,
 * sets seeking, swaps the icon to its added state, logs the click and re-enables the button. On
 * error it defers to ToastErrorObserver and only re-enables the button.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.widget.ImageView
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.ui.subscriber.ToastErrorObserver
import toast.ToastHelper

class AddCourseCallback(
    private val fragment: VideoCourseDetailFragment
) : ToastErrorObserver<BaseResponseModel>() {
    override fun onSuccess(value: BaseResponseModel) {
        super.onSuccess(value)
        ToastHelper.show(fragment.getBaseActivity(), R.string.added)
        // Setting seeking to true makes the next AddCourseButtonAction tap take the removal
        // branch.
        fragment.seeking = true
        fragment.requireView().findViewById<ImageView>(R.id.add_course_button).setImageResource(R.drawable.icon_already_add_calender)
        fragment.doUmsAction("click_add_study_plan", mapOf("type" to "1", "course_id" to fragment.videoId))
        fragment.requireView().findViewById<ImageView>(R.id.add_course_button).isEnabled = true
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        fragment.requireView().findViewById<ImageView>(R.id.add_course_button).isEnabled = true
    }
}
