/*
 * Shows one course as a list row: it fills the cover image, both titles, a lesson-count line and a
 * top-select badge from a CourseModel, and when tapped it logs the click and opens the course.
 * bind writes the course, category and level into fields, and the click listener set up once in
 * init reads them at tap time. A tap therefore always acts on the course from the most recent
 * bind, and does nothing before the first bind or after binding null.
 */
package com.liulishuo.lingochamp.discover.viewholder

import app.analytics.LcEventTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.center.utils.LessonCountHelper
import com.liulishuo.model.course.CourseModel
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.widget.RoundImageView
import image.loader.ImageLoaderHelper
import navigation.AppNavigator
import res.LayoutIds
import res.ViewIds
import ums.UmsParam

/**
 * The row is inflated with attachToRoot false because RecyclerView attaches item views itself; the
 * fragment is kept to report the click and to supply the activity for navigation.
 */
class CourseViewHolder2(
    parent: ViewGroup,
    private val baseFragment: BaseFragmentNoLeak
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(LayoutIds.item_course, parent, false)
) {
    /**
     * Written by bind and read by the click listener; category and level stay empty until a bind
     * passes values.
     */
    private var course: CourseModel? = null
    private var category: String = ""
    private var level: String = ""

    private val coverImage: RoundImageView = itemView.findViewById(ViewIds.img_course_cover)
    private val titleView: TextView = itemView.findViewById(ViewIds.tv_course_title)
    private val localizedTitleView: TextView = itemView.findViewById(ViewIds.tv_course_localized_title)
    private val detailView: TextView = itemView.findViewById(ViewIds.tv_course_detail)
    private val topSelectView: TextView = itemView.findViewById(ViewIds.tv_top_select_course)

    init {
        // Registered once per holder rather than in bind, so rebinding never stacks listeners.
        itemView.setOnClickListener {
            course?.let { course ->
                baseFragment.doUmsAction(
                    "click_course",
                    UmsParam("course_id", course.id),
                    UmsParam("title", course.title)
                )
                // The topic name is lowercased and may be null, and a null levelId is turned into
                // an empty string before code conversion.
                LcEventTracker.trackEvent(
                    "LessonCoverClick",
                    mapOf(
                        "topic_name" to course.topicName?.lowercase(),
                        "level_id" to LessonCountHelper.levelIdToCode(course.levelId.orEmpty()),
                        "lesson_id" to course.id,
                        "lesson_type" to "custom2b",
                        "requirement_id" to 246,
                        "track_sign" to "aEnglishCourse.b128.click.LessonCoverClick"
                    )
                )
                // Category and level come from the last bind, so the course opens with the filter
                // context of the list that showed it.
                AppNavigator.getLearnPlugin().startCourse(
                    baseFragment.getBaseActivity(),
                    course,
                    false,
                    category,
                    level,
                    true
                )
            }
        }
    }

    /**
     * The category and level arguments default to empty strings, and those are stored and passed
     * on to startCourse when the row is tapped.
     */
    fun bind(
        course: CourseModel?,
        showPanda: Boolean = false,
        showLottie: Boolean = false,
        category: String = "",
        level: String = ""
    ) {
        this.course = course
        this.category = category
        this.level = level

        // With a null course the image and text views are left as they were, so they can still
        // show the previously bound course; only the badge below is reset.
        course?.let {
            ImageLoaderHelper.load(coverImage, it.coverUrl)
            titleView.text = it.title.orEmpty()
            localizedTitleView.text = it.localizedTitle.orEmpty()
            detailView.text = LessonCountHelper.formatLessonCount(it.localizedLevel, it.totalLessonsCount)
        }
        // The badge is hidden both for a null course and for a course that is not top-select.
        topSelectView.visibility = if (course?.isTopSelectCourse() == true) View.VISIBLE else View.GONE
    }

}
