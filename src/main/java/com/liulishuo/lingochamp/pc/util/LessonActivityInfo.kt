/*
 * Serializable result of one activity: id, type and score, plus an optional sentence model that
 * migration turns into a report.
 */
package com.liulishuo.lingochamp.pc.util

import com.liulishuo.lingochamp.pc.model.PcLessonSentenceModel

import java.io.Serializable

data class LessonActivityInfo(
    var activityId: String,
    var activityType: Int,
    var score: Float,
    var sentenceModel: PcLessonSentenceModel? = null
) : Serializable
