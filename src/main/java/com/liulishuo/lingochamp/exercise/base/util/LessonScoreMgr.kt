/*
 * Computes a lesson's total score from its submitted answers, with a rule per activity type.
 * Choice-style activities earn fixed points per answer position, repetition, reading and role play
 * map their speech score to a tier, and dictation deducts per wrong sentence. calculateLessonScore
 * dispatches each AnswerModel to lookupActivityScore, getTierScore or scoreDictation, which read
 * two static tables filled once at class load.
 */
package com.liulishuo.lingochamp.exercise.base.util

import answer.correctness.AnswerChecker
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.NestedAnswerDetail

class LessonScoreMgr {

    companion object {

        /**
         * Maps an activity type to the points a correct answer earns at each position in the
         * answer list. For MULTI_CHOICE_PICTURE_1 with two correct answers that is 5 + 2 = 7;
         * types with one value score only their first answer.
         */
        private val activityScores: HashMap<Int, Array<Float>> = hashMapOf<Int, Array<Float>>().apply {
            put(ActivityType.Enum.MULTI_CHOICE_PICTURE_1.value, arrayOf(5f, 2f))
            put(ActivityType.Enum.MULTI_CHOICE_PICTURE_2.value, arrayOf(8f, 4f))
            put(ActivityType.Enum.MULTI_CHOICE_PICTURE_3.value, arrayOf(8f, 4f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_1.value, arrayOf(8f, 4f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_1A.value, arrayOf(8f, 4f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_2.value, arrayOf(8f, 4f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_2A.value, arrayOf(8f, 4f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_3.value, arrayOf(8f, 4f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_4A.value, arrayOf(5f, 2f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_4B.value, arrayOf(5f, 2f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_5.value, arrayOf(8f))
            put(ActivityType.Enum.AUDIO_MATCHING.value, arrayOf(8f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_6.value, arrayOf(10f, 5f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_6A.value, arrayOf(10f, 5f))
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_7.value, arrayOf(10f, 5f))
            put(ActivityType.Enum.CLICK_AND_DRAG.value, arrayOf(10f, 5f))
            put(ActivityType.Enum.TEXT_SEQUENCE.value, arrayOf(20f, 10f))
            put(ActivityType.Enum.CLOZE.value, arrayOf(10f, 5f))
            put(ActivityType.Enum.LOCATING.value, arrayOf(10f, 5f))
            put(ActivityType.Enum.SPOT_ERRORS.value, arrayOf(20f, 10f))
            put(ActivityType.Enum.SENTENCE_FRAGMENTS.value, arrayOf(10f, 5f))

        }

        // score, lower bound (inclusive), upper bound (exclusive)
        private val scoreTable = arrayListOf(
                KsScores(0f, 0, 70),
                KsScores(3.8f, 70, 80),
                KsScores(4.2f, 80, 86),
                KsScores(4.5f, 86, 90),
                KsScores(5.0f, 90, Int.MAX_VALUE)
        )

        /**
         * Returns null when the type has no entry, the position falls outside its array, or the
         * answer is wrong; the caller adds nothing for null, so unlisted types count as zero.
         */
        private fun lookupActivityScore(isCorrect: Boolean, activityType: Int, index: Int): Float? {
            var score: Float? = null
            if (activityScores.containsKey(activityType)) {
                val arrays = activityScores[activityType]
                if (index < arrays!!.size && index >= 0 && isCorrect) {
                    score = arrays[index]
                }
            }
            return score
        }

        // One point lost per sentence with any wrong part, never below zero
        private fun scoreDictation(list: List<NestedAnswerDetail>): Float {
            var wrong: Int = 0
            list.forEach {
                if (it.nestedAnswer.any { !it.correct }) {
                    wrong++
                }
            }
            // Five is the base, so an empty list scores 5 and seven sentences with two wrong score
            // 3.
            val dictationScore = 5 - wrong
            return Math.max(0f, dictationScore.toFloat())
        }

        /**
         * Scans the tiers in order and returns the first whose half-open range holds the score: 85
         * falls in [80, 86) and gives 4.2, 69 gives 0. Negative scores and Int.MAX_VALUE match no
         * tier and return null.
         */
        fun getTierScore(score: Int): Float? {
            var tierScore: Float? = null
            val size = scoreTable.size
            for (i in 0 until size) {
                val ksScores = scoreTable[i]
                if (score >= ksScores.floor && score < ksScores.ceiling) {
                    tierScore = ksScores.score
                    break
                }
            }
            return tierScore
        }

        fun calculateLessonScore(activityData: ActivityData, answers: List<Any?>): Float {
            var totalScore = 0f
            // Indices count every entry, including skipped non-AnswerModel ones, so those entries
            // shift both the positional lookup and the first/last checks below.
            for (index in answers.indices) {
                val answer = answers[index]
                if (answer is AnswerModel) {
                    var score: Float? = 0f
                    // The answer's activityType is overwritten with activityData.index before
                    // dispatch, mutating the caller's objects; the branch taken depends on that
                    // value.
                    answer.activityType = activityData.index
                    if (answer.activityType == ActivityType.Enum.SENTENCE_REPETITION.value) {
                        // Speech activities score only on the final answer; earlier ones keep 0. A
                        // missing result becomes 0, the lowest tier, and fractions are truncated,
                        // so 89.9 counts as 89 and gives 4.5.
                        if (index == answers.size - 1) {
                            val sentenceRepetition = answer.sentenceRepetition
                            score = getTierScore(sentenceRepetition?.score?.toInt() ?: 0)
                        }
                    } else if (answer.activityType == ActivityType.Enum.ORAL_READING.value) {
                        if (index == answers.size - 1) {
                            val oralReading = answer.oralReading
                            score = getTierScore(oralReading?.score?.toInt() ?: 0)
                        }
                    } else if (answer.activityType == ActivityType.Enum.ROLE_PLAY.value) {
                        if (index == answers.size - 1) {
                            val rolePlay = answer.rolePlay
                            score = getTierScore(rolePlay?.score?.toInt() ?: 0)
                        }
                    } else if (answer.activityType == ActivityType.Enum.DICTATION.value) {
                        // Dictation is scored once, from the first answer's list of sentence
                        // results; later answers add 0.
                        if (index == 0) {
                            score = scoreDictation(answer.dictation.answers)
                        }
                    } else {
                        val isCorrect = AnswerChecker.isCorrect(answer)
                        score = lookupActivityScore(isCorrect, answer.activityType, index)
                    }
                    if (score != null) {
                        totalScore += score
                    }
                }
            }
            return totalScore
        }
    }
}
