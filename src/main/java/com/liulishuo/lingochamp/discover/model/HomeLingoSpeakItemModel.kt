/*
 * Describes one home list item by an integer type, with optional banner, category and course
 * payloads left null unless supplied, plus two course flags.
 */
package com.liulishuo.lingochamp.discover.model

import com.liulishuo.banner.HomeBannerItemModel
import com.liulishuo.model.course.CategoryModel
import com.liulishuo.model.course.CourseModel

data class HomeLingoSpeakItemModel(
  var type: Int,
  val bannerList: List<HomeBannerItemModel>? = null,
  var categoryList: List<CategoryModel>? = null,
  var lingoMelmeTia: CourseModel? = null,
  var isNewestCourse: Boolean = false,
  var isFirstCourseItem: Boolean = false,
)
