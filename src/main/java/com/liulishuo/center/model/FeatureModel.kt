/*
 * Serializable record pairing a string code and an enable switch with one of the twelve fixed
 * kinds below.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class FeatureModel(
  val code: String,
  val kind: Kind,
  val enable: Boolean
) : Serializable {
  /**
   * Constants are listed in declaration order, which fixes each one's ordinal.
   */
  enum class Kind {
    LINGO_GROUP_ACCESS,
    VIDEO_COURSE_SHARE,
    NOTIFICATION_LIST,
    NOTIFICATION_STATE,
    HOME_EXPERIMENT,
    SHOW_ALIX_ENTRANCE,
    BUSINESS_ENGLISH_ACCESS,
    MASTER_LESSON_EXPERIMENT,
    LIBRA_EXPERIMENT,
    PC_GLOSSARY_ENTRANCE,
    DAILY_RECOMMEND,
    CHAT_ENTRANCE
  }
}
