/*
 * Mutable per-day record of the study duration goal and actual time, plus five skill progress
 * floats, all zero by default.
 */
package com.liulishuo.center.model

data class UserMatrixModel(
    var dayKey: Int = 0,
    var studyDurationGoalSec: Int = 0,
    var studyDurationSec: Int = 0,
    var pcSkillProgressGrammar: Float = 0f,
    var pcSkillProgressListening: Float = 0f,

    var pcSkillProgressSpeaking: Float = 0f,
    var pcSkillProgressReading: Float = 0f,
    var pcSkillProgressVocabulary: Float = 0f
) {
    companion object {
        /**
         * Sentinel with every field set to -1, which keeps it apart from the all-zero default
         * instance.
         */
        val INVALID_USER_MATRIX =
            UserMatrixModel(-1, -1, -1, -1f, -1f, -1f, -1f, -1f)
    }
}
