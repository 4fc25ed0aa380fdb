/*
 * Inflates one course card, binds a course to it and, on tap, either starts the course or shows a
 * presale prompt. The constructor's sourceTag picks the path. With "TopSelect", the course starts
 * only if PremiumInterestHelper.hasTopSelectCourseInterest() is true, and otherwise a
 * PresaleEntrance opens. Any other tag always starts the course. bind must run first, since it
 * supplies the course and the category and level strings that the ordinary path passes to
 * startCourse.
 */
package com.liulishuo.lingochamp.discover.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LcEventTracker
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.utils.LessonCountHelper
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.center.utils.PresaleEntrance
import com.liulishuo.model.course.CourseModel
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.widget.RoundImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import image.loader.ImageLoaderHelper
import ums.UmsParam
import res.LayoutIds
import res.ViewIds
import navigation.AppNavigator

class CourseViewHolder(
  parent: ViewGroup,
  private val baseFragment: BaseFragmentNoLeak,
  private val sourceTag: String? = ""
) :
  RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(LayoutIds.item_course, parent, false)
  ) {

  private val coverImage: RoundImageView = itemView.findViewById(ViewIds.img_course_cover)
  private val titleText = itemView.findViewById<TextView>(ViewIds.tv_course_title)
  private val localizedTitleText = itemView.findViewById<TextView>(ViewIds.tv_course_localized_title)
  private val detailText = itemView.findViewById<TextView>(ViewIds.tv_course_detail)
  private val topSelectText = itemView.findViewById<TextView>(ViewIds.tv_top_select_course)
  private var course: CourseModel? = null
  /**
   * Passed unchanged to startCourse on the non-TopSelect path; each bind overwrites it, and it
   * defaults to empty when not given.
   */
  private var category: String = ""
  private var level: String = ""

  init {
    itemView.setOnClickListener { onCourseClick(it) }
  }

  @SensorsDataInstrumented
  private fun onCourseClick(view: View) {
    course?.let {
      // Compares the constructor tag, not the course's own isTopSelectCourse flag, so a top-select
      // course listed under another source follows the ordinary path.
      val isTopSelectCategory = sourceTag == "TopSelect"
      if (isTopSelectCategory) {
        if (PremiumInterestHelper.hasTopSelectCourseInterest()) {
          baseFragment.doUmsAction(
            "click_course",
            UmsParam("course_id", it.id),
            UmsParam("title", it.title)
          )
          // On this path topic and level come from the course itself: a null levelId becomes empty
          // before levelIdToCode, while a null topicName stays null in the event map and in
          // startCourse.
          val topicName = it.topicName?.lowercase()
          val levelId = it.levelId ?: ""
          LcEventTracker.trackEvent(
            "LessonCoverClick",
            mapOf(
              "topic_name" to topicName,
              "level_id" to LessonCountHelper.levelIdToCode(levelId),
              "lesson_id" to it.id,
              "lesson_type" to "situational"
            )
          )
          AppNavigator.getLearnPlugin().startCourse(
            baseFragment.getBaseActivity(),
            it,
            isTopSelectCategory,
            topicName,
            LessonCountHelper.levelIdToCode(levelId),
            false
          )
        } else {
          // Without the interest the course is not started; only the presale prompt is shown and
          // its exposure click tracked.
          val presaleEntrance =
            PresaleEntrance(baseFragment.getBaseActivity(), EntranceType.TOP_SELECTED)
          presaleEntrance.show()
          LcEventTracker.trackEvent(
            "ExposePositionClick",
            mapOf("enter_from" to "TOP_SELECTED")
          )
        }

      }else{
        baseFragment.doUmsAction(
          "click_course",
          UmsParam("course_id", it.id),
          UmsParam("title", it.title)
        )
        val topicName = it.topicName?.lowercase()
        val levelId = it.levelId ?: ""
        // Same event as the TopSelect path but tagged with lesson_type "speaking".
        LcEventTracker.trackEvent(
          "LessonCoverClick",
          mapOf(
            "topic_name" to topicName,
            "level_id" to LessonCountHelper.levelIdToCode(levelId),
            "lesson_id" to it.id,
            "lesson_type" to "speaking"
          )
        )
        // Unlike the TopSelect path, topic and level here are the strings given to bind, and
        // isTopSelectCategory is always false at this point.
        AppNavigator.getLearnPlugin().startCourse(
          baseFragment.getBaseActivity(),
          it,
          isTopSelectCategory,
          category,
          level,
          false
        )
      }
    }
    // Runs on every tap, including taps before any course is bound.
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  fun bind(
    course: CourseModel?,
    showStudyTimeTag: Boolean = false,
    isPremium: Boolean = false,
    category: String = "",
    level: String = ""
  ) {
    this.course = course
    this.category = category
    this.level = level
    course?.let {
      ImageLoaderHelper.load(coverImage, it.coverUrl)
      titleText.text = it.title
      localizedTitleText.text = it.UILocalizedTitle
      detailText.text = LessonCountHelper.formatLessonCount(
        it.localizedLevel,
        it.totalLessonsCount
      )
    }
    // Kept outside the let so a null course hides the badge; the text fields and cover from an
    // earlier bind are left unchanged in that case.
    topSelectText.visibility =
      if (course != null && course.isTopSelectCourse()) View.VISIBLE else View.GONE
  }
}
