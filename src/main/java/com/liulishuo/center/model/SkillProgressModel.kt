/*
 * Pairs a required lesson kind with a progress float that defaults to zero.
 */
package com.liulishuo.center.model

import com.liulishuo.core_course.SessionKind

data class SkillProgressModel constructor(
    val lessonKind: SessionKind.Enum,
    val progress: Float = 0f
)
