/*
 * Mutable, non-serializable record of an action whose four fields are all nullable and null by
 * default.
 */
package com.liulishuo.center.model

data class ForuActionModel(
  var actionType: ActionType? = null,
  var courseKind: CourseKind? = null,
  var courseId: String? = null,
  var position: Position? = null
) {

  /**
   * Each enum here starts with an UNKNOWN constant, so that constant has ordinal zero.
   */
  enum class ActionType {
    UNKNOWN_ACTION_TYPE,
    CLICK
  }

  enum class CourseKind {
    UNKNOWN_COURSE_KIND,
    VIDEO_COURSE,
    SPEAK_COURSE
  }

  enum class Position {
    UNKNOWN_POSITION,
    LESSON_DETAIL,
    LEARN_DEPLOY,
    HOME
  }
}
