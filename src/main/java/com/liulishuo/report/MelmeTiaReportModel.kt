package com.liulishuo.report

import app.config3.AppConfig2
import java.io.Serializable

/**
 * version is read from AppConfig2.platformToken each time the model is built without one. Sentences
 * and scoreReport must be serializable.
 */
data class MelmeTiaReportModel(
    var version: String = AppConfig2.platformToken,
    var courseId: String,
    var lessonId: String,
    var title: String = "",
    var localizedTitle: String = "",
    var audioUrl: String = "",
    var audioPath: String = "",
    var shareId: String = "",

    var sentences: List<SentenceReportModel>,
    var scoreReport: ScoreReportModel,
    var sentenceWords: List<Map<String, Any?>>? = null
) : Serializable
