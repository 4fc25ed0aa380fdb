/*
 * Holds a PT result; every field has a default, so it builds with no arguments.
 */
package com.liulishuo.center.model

data class PTResultModel(
  val fluencyLevel: Int = 0,
  val level: Int = 0,
  val pronunciationLevel: Int = 0,
  val ptTimestampUsec: Long = 0,
  val score: Int = 0,
  val skillScore: SkillScoreModel = SkillScoreModel()
)
