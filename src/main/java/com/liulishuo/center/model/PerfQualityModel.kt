/*
 * Holds a learner's answer accuracy, repeat accuracy and study frequency, plus per-skill progress
 * lists. The allSPScore property folds the overall skill list into one SPScore by passing it to
 * getSingleSPScore, which copies each entry's progress into the field for its lesson kind.
 */
package com.liulishuo.center.model

import app.model.SPScore
import com.liulishuo.core_course.SessionKind

data class PerfQualityModel(val answerAccuracy: Float = 0f,
                            val sentenceRepeatAccuracy: Float = 0f,
                            val studyFrequency: Float = 0f,
                            val allSkillProgress: List<SkillProgressModel>? = null,
                            val lastThirtyDaySkillProgress: List<DailySkillProgressModel>? = null
) {

    /**
     * Computed again on every read, so it reflects the current allSkillProgress each time.
     */
    val allSPScore: SPScore
        get() = getSingleSPScore(allSkillProgress)

    companion object {

        fun getSingleSPScore(list: List<SkillProgressModel>?): SPScore {
            val spScore = SPScore()
            if (list != null) {
                for (spProgress in list) {
                    // If two entries share a kind, the later one overwrites the earlier. Kinds
                    // other than these five are ignored, and a null list returns an untouched
                    // SPScore.
                    when (spProgress.lessonKind) {
                        SessionKind.Enum.LISTENING -> spScore.listening = spProgress.progress
                        SessionKind.Enum.SPEAKING -> spScore.speaking = spProgress.progress
                        SessionKind.Enum.READING -> spScore.reading = spProgress.progress
                        SessionKind.Enum.VOCABULARY -> spScore.vocabulary = spProgress.progress
                        SessionKind.Enum.GRAMMAR -> spScore.grammar = spProgress.progress
                        else -> {}
                    }
                }

            }
            return spScore
        }
    }

}
