package com.liulishuo.lingochamp.pc.util

/**
 * Holds all activity answers of one lesson and is serialized to JSON.
 */
data class PersistenceLessonAnswerModel(var exerciseAnswers: List<FlutterActivityInfoModel>)
