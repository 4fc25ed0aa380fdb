/*
 * Serializable record of one activity's id, type, score and sentence reports.
 */
package com.liulishuo.lingochamp.pc.util

import com.liulishuo.report.SentenceReportModel

import java.io.Serializable

data class FlutterActivityInfoModel(
    var activityId: String,
    var type: Int,
    var score: Float,
    var sentences: List<SentenceReportModel>
) : Serializable
