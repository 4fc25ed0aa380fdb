/*
 * Shows one of the user's courses in a home-screen list and handles taps on it. bind stores the
 * UserCourseModel in userCourse, and the listeners set up in init read it later, so each click
 * acts on the most recently bound course. A tap logs an event, then either shows a revoked-course
 * alert or opens the course screen. The more button and a long press open an action dialog.
 * useTitle picks the original or the localized title and is also passed as the custom-course flag
 * to both the course screen and the dialog.
 */
package com.liulishuo.lingochamp.learn.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common2.AppIdResources
import app.common2.AppStringResources
import res.LayoutIds
import app.util2.setThrottledClickListener
import com.liulishuo.center.report.MoreSource
import com.liulishuo.lingochamp.learn.activity.CourseActivity
import com.liulishuo.lingochamp.learn.dialog.MelmeTiaMoreActionDialog
import com.liulishuo.model.course.CourseStatus
import com.liulishuo.model.usercourse.UserCourseModel
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.utils.tryShow
import com.liulishuo.ui.utils.tryShowFromContext
import image.loader.ImageLoaderHelper
import ums.UmsParam2

class HomeMyCourseItemVH(parent: ViewGroup, baseFragment: BaseFragmentNoLeak) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_home_my_course, parent, false)) {

    private val coverImage: ImageView = itemView.findViewById(AppIdResources.img_course_cover)
    private val titleText: TextView = itemView.findViewById(AppIdResources.tv_course_localized_name)
    private val progressBar: ProgressBar = itemView.findViewById(AppIdResources.progress_my_course)
    private val progressText: TextView = itemView.findViewById(AppIdResources.tv_my_course_progress)
    private val redPointImage: ImageView = itemView.findViewById(AppIdResources.img_red_point)
    private val levelText: TextView = itemView.findViewById(AppIdResources.tv_difficult_level)
    private val invalidView: View = itemView.findViewById(AppIdResources.learn_invalid_fl)
    private val moreButton: View = itemView.findViewById(AppIdResources.iv_more)
    private val topSelectText: TextView = itemView.findViewById(AppIdResources.tv_top_select_course)

    /**
     * Null until the first bind; a click before then logs null ids and passes an empty course id
     * to the dialog.
     */
    private var userCourse: UserCourseModel? = null
    var useTitle = false

    init {
        itemView.setThrottledClickListener {
            // With no bound course this is null, the revoked check below fails, and CourseActivity
            // is launched with a null course.
            val course = userCourse?.course

            baseFragment.doUmsAction(
                "click_course",
                UmsParam2("course_id", course?.id),
                UmsParam2("title", course?.title)
            )

            // A revoked course is not opened; the user only sees an alert with a single confirm
            // button that dismisses it.
            if (course?.status == CourseStatus.REVOKED) {
                val dialog = AlertDialog.Builder(itemView.context)
                    .setTitle(AppStringResources.revoked_course_title)
                    .setMessage(AppStringResources.revoked_course_message)
                    .setPositiveButton(AppStringResources.revoked_course_confirm, null)
                    .create()

                dialog.tryShowFromContext(itemView.context)
            } else {
                CourseActivity.launchWithBundle(baseFragment.getBaseActivity(), course, isTobCustomCourse = useTitle)
            }
        }


        moreButton.setThrottledClickListener {
            baseFragment.doUmsAction("click_more_button")

            MelmeTiaMoreActionDialog(
                baseFragment.getBaseActivity(),
                baseFragment.cloneUmsActionContext().apply {
                    // Copies the fragment's event context so the course title is added without
                    // changing the fragment's own context.
                    put("course_title", userCourse?.course?.title ?: "")
                },
                userCourse?.courseId ?: "",
                userCourse?.course?.status == CourseStatus.REVOKED,
                MoreSource.LEARN_SPEAK,
                isTobCustomCourse = useTitle
            ).tryShow(baseFragment.getBaseActivity())
        }

        // A long press acts like tapping the more button
        itemView.setOnLongClickListener {
            // The result of performClick is returned as the long-press result, so the press counts
            // as consumed whenever the more button's click handling runs.
            return@setOnLongClickListener moreButton.performClick()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(courseModel: UserCourseModel) {
        userCourse = courseModel

        ImageLoaderHelper.load(coverImage, courseModel.course?.coverUrl)
        if (useTitle) {
            titleText.text = courseModel.course?.title
        }else {
            titleText.text = courseModel.course?.UILocalizedTitle
        }

        // The red point is hidden on every bind; invisible keeps its layout space, so the row does
        // not shift.
        redPointImage.isInvisible = true

        progressBar.isVisible = true
        progressText.isVisible = true
        courseModel.course?.let {
            val lessonTotal = it.totalLessonsCount
            // A course with zero lessons takes the else branch, which avoids division by zero.
            // Integer math truncates, so 7 of 30 lessons gives 700 / 30 = 23 percent and the text
            // "7/30".
            if (lessonTotal > 0 ) {
                progressBar.progress = courseModel.finishedLessonsCount * 100 / lessonTotal
                progressText.text = "${courseModel.finishedLessonsCount}/${lessonTotal}"
            } else {
                progressBar.progress = 0
                progressText.text = ""
            }
        } ?: run {
            progressBar.progress = 0
            progressText.text = ""
        }

        levelText.text = courseModel.course?.localizedLevel

        // The overlay is set on every bind, so a recycled row never keeps a stale revoked marker.
        invalidView.isVisible = courseModel.course?.status == CourseStatus.REVOKED

        // A null course counts as not top-selected, so the tag is hidden.
        topSelectText.isVisible = courseModel.course?.isTopSelectCourse() ?: false
    }
}
