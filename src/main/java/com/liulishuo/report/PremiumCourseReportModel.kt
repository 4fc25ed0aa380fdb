/*
 * Holds one lesson's report: its level, unit and lesson ids and indices, score, stars, study time,
 * titles, per-sentence results and score breakdown.
 */
package com.liulishuo.report

import app.config3.AppConfig2
import java.io.Serializable

/**
 * version takes AppConfig2.platformToken when each instance is built unless one is passed;
 * dazzlingPerformance and mistakeReport may be null.
 */
data class PremiumCourseReportModel(

    var version: String = AppConfig2.platformToken,
    var levelId: String,
    var unitId: String,
    var lessonId: String,
    var levelIndex: Int,
    var unitIndex: Int,
    var score: Int,
    var starCount: Int,
    var studyTime: Int,
    var title: String,
    var localizedTitle: String,

    var sentences: MutableList<SentenceReportModel>,
    var scoreReport: ScoreReportModel,
    var sentenceWords: List<Map<String, Any>>,
    var dazzlingPerformance: DazzlingPerformanceModel?,
    var mistakeReport: MistakeReportModel?

) : Serializable
