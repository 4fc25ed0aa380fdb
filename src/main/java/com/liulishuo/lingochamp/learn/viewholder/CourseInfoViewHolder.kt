/*
 * Fills a course header row from a CourseModel: the cover image, two title lines, and a line that
 * combines level and lesson count.
 */
package com.liulishuo.lingochamp.learn.viewholder

import android.view.View
import android.widget.TextView
import app.common2.AppIdResources
import com.liulishuo.center.utils.LessonCountHelper
import com.liulishuo.model.course.CourseModel
import com.liulishuo.ui.adapter.SimpleViewHolder
import com.liulishuo.ui.widget.RoundImageView
import image.loader.ImageLoaderHelper

class CourseInfoViewHolder(itemView: View) : SimpleViewHolder(itemView) {
  private val coverImage: RoundImageView = itemView.findViewById(AppIdResources.img_course_cover)

  private val detailText: TextView = itemView.findViewById(AppIdResources.tv_course_detail)

  private val localizedNameText: TextView = itemView.findViewById(AppIdResources.tv_course_localized_name)

  private val enNameText: TextView = itemView.findViewById(AppIdResources.tv_course_en_name)

  /**
   * When true, the two title lines swap, with the original title on top and the localized title
   * below. It is read only inside bindCourse, so set it before binding.
   */
  var showOriginalTitle = false

  /**
   * A null course changes nothing, so a recycled holder keeps showing the previous course's
   * content.
   */
  fun bindCourse(course: CourseModel?) {
    course?.let {
      ImageLoaderHelper.load(coverImage, it.coverUrl)
      localizedNameText.text = if (showOriginalTitle) it.title else it.localizedTitle
      enNameText.text = if (showOriginalTitle) it.localizedTitle else it.title
      detailText.text = LessonCountHelper.formatLessonCount(it.localizedLevel, it.totalLessonsCount)
    }
  }
}
