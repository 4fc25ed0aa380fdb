/*
 * Holds the lesson currently being studied, with its position indices.
 */
package com.liulishuo.center.model

import java.io.Serializable

/**
 * 正在学习的课 model
 */
data class PcLessonLearningModel(
  val studying: Boolean, //是否正在学习
  val kindName: String,
  val lessonName: String,  //课程名
  val levelIndex: Int,
  val unitIndex: Int,
  val lessonIndex: Int
) : Serializable {
  /**
   * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
   */
  var isDefault = false
}
