package com.liulishuo.lingochamp.pc.model

/**
 * level 的信息
 * @param levelId
 * @param title
 * @param localizedTitle
 * @param levelIndex
 *
 * Unit的信息
 * @param unitId
 * @param unitIndex //第几个 unit
 * @param sessionType
 * @param sessionKind
 *
 * 当前 lesson 的信息
 * @param lessonId
 * @param lessonIndex
 * @param isLastLessonOfUnit
 * @param isOtherUnitsFinished
 * @param hasLearnedBefore
 *
 *
 * */

data class PcLaunchModel(
  var lessonId: String,
  var levelId: String,
  var unitId: String,
  var title: String,
  var localizedTitle: String,
  var levelIndex: Int,
  var unitIndex: Int,
  var lessonIndex: Int,
  var sessionType: Int,
  var sessionKind: Int,
  var isLastLessonOfUnit: Boolean,
  var isOtherUnitsFinished: Boolean,
  var hasLearnedBefore: Boolean) {

  /**
   * Every value becomes a String. Ints and Booleans use toString, so levelIndex 3 gives "3" and a
   * true flag gives "true".
   */
  fun toStringMap(): Map<String, String> {
    // "fromNativePc" is always "true" here. No constructor field sets it.
    return mapOf(
      "lesson_id" to lessonId,
      "level_id" to levelId,
      "unit_id" to unitId,

      "level_index" to levelIndex.toString(),

      "title" to title,
      "localized_title" to localizedTitle,
      "unit_index" to unitIndex.toString(),

      "session_type" to sessionType.toString(),
      "session_kind" to sessionKind.toString(),
      "is_last_lesson_of_unit" to isLastLessonOfUnit.toString(),
      "is_other_units_finished" to isOtherUnitsFinished.toString(),
      "has_learned_before" to hasLearnedBefore.toString(),
      "fromNativePc" to "true"
    )
  }
}
