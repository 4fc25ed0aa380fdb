/*
 * Builds an ActivityConfig for one activity in two passes. First, a preset chosen by exercise type
 * sets the base flags. Then a switch on the integer activity type overrides the countdown and, for
 * presentation sessions, the TR, retry and lookup flags. The integer codes are the ones
 * Activity.activityTypeValue yields, including the PRES_ codes it derives from presentation kind.
 * Each preset function returns a new builder, so calls share no state, and callers can also take a
 * preset directly and build it themselves.
 */
package com.liulishuo.lingochamp.exercise.base.util

import com.liulishuo.core_course.ActivityType
import com.liulishuo.core_course.SessionType
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig

class ActivityConfigFactory {
    companion object {
        /**
         * activityType is compared against ActivityType.Enum values, so any unmatched integer,
         * including 0, falls to the empty else branch and keeps the preset. Example: CLOZE with PT
         * and PRESENTATION starts from ptConfig (TR off, retry 0, countdown 0) and ends with TR
         * on, retry 1, lookup on and a 90 second countdown. The same call with a null sessionType
         * keeps TR off and retry 0 and only sets the countdown to 90.
         */
        fun createConfig(
            activityType: Int,
            exerciseType: ExerciseType,
            sessionType: SessionType.Enum? = null,
            answerAfterReadQuestion: Boolean? = null
        ): ActivityConfig {
            // This when has no else, so it must cover every ExerciseType; a new constant will not
            // compile until it gets a preset here.
            val builder = when (exerciseType) {
                ExerciseType.PT -> ptConfig()
                ExerciseType.PC -> pcConfig()
                ExerciseType.LT -> ltConfig()
                ExerciseType.TRIAL_TEST -> trialTestConfig()
            }.apply {
                // The override is applied before the activity switch, and no branch of that switch
                // touches this flag, so a non-null argument always wins over the preset. Null
                // keeps the preset's value, which is true only for trial tests.
                if (answerAfterReadQuestion != null) {
                    this.setAnswerAfterReadQuestion(answerAfterReadQuestion)
                }
            }
            when (activityType) {
                ActivityType.Enum.PRES_READING.value,
                ActivityType.Enum.PRES_VIDEO.value,
                ActivityType.Enum.PRES_AUDIO.value -> {
                    // Presentation types get lookup in any session, unlike the question types
                    // below, which turn it on only in presentation sessions.
                    builder.setCountdownDurationSeconds(-1L)
                    builder.setNeedLookup(true)
                }
                ActivityType.Enum.MULTI_CHOICE_PICTURE_1.value,
                ActivityType.Enum.MULTI_CHOICE_PICTURE_2.value,
                ActivityType.Enum.MULTI_CHOICE_PICTURE_3.value -> {
                    // Only the PRESENTATION session turns on TR with one retry and lookup; for any
                    // other or null session, the preset's TR flag and zero retry count stay. Many
                    // branches below repeat this block.
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(8L)
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_1.value,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_3.value -> {
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(20L)
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_2.value -> {
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(25L)
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_4A.value,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_4B.value -> {
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(-1L)
                }

                // This branch, like audio matching, dictation, spot errors, sentence fragments and
                // open question, only sets a countdown, so TR, retry and lookup always come from
                // the preset.
                ActivityType.Enum.MULTI_CHOICE_QUESTION_5.value -> {
                    builder.setCountdownDurationSeconds(10L)
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_6.value -> {

                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(10L)
                }

                ActivityType.Enum.CLICK_AND_DRAG.value -> {
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(35L)
                }

                ActivityType.Enum.AUDIO_MATCHING.value -> {
                    builder.setCountdownDurationSeconds(5L)
                }

                ActivityType.Enum.TEXT_SEQUENCE.value -> {
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(240L)
                }

                ActivityType.Enum.DICTATION.value -> {
                    builder.setCountdownDurationSeconds(60L)
                }

                ActivityType.Enum.CLOZE.value -> {
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(90L)
                }

                ActivityType.Enum.LOCATING.value -> {
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(-1L)
                }

                ActivityType.Enum.SPOT_ERRORS.value -> {
                    builder.setCountdownDurationSeconds(180L)
                }

                ActivityType.Enum.SENTENCE_FRAGMENTS.value -> {
                    builder.setCountdownDurationSeconds(50L)
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_1A.value,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_2A.value,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_6A.value -> {
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(-1L)
                }

                ActivityType.Enum.ORAL_READING.value,
                ActivityType.Enum.ROLE_PLAY.value -> {
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(20L)
                }

                ActivityType.Enum.OPEN_QUESTION.value -> {
                    builder.setCountdownDurationSeconds(120L)
                }

                ActivityType.Enum.SENTENCE_REPETITION.value -> {
                    if (sessionType == SessionType.Enum.PRESENTATION) {
                        builder.setShouldTR(true)
                            .setRetryCount(1)
                        builder.setNeedLookup(true)
                    }
                    builder.setCountdownDurationSeconds(20L)
                    // Sentence repetition is the only type that changes canRedoReadQuestion,
                    // turning it on in every session even though the pc, lt and pt presets turn it
                    // off.
                    builder.setCanRedoReadQuestion(true)
                }

                else -> {}
            }
            // Types left to the else branch, such as MULTI_CHOICE_QUESTION_7, reach build with
            // only the preset values; for a trial test, that means no countdown was ever set on
            // the builder.
            return builder.build()
        }

        /**
         * The pc, lt and pt presets all turn off TR, read-question redo, tips and
         * answer-after-read, and they start with zero countdown and retries. pc differs from the
         * identical lt and pt presets only by turning on additional feedback.
         */
        fun pcConfig(): ActivityConfig.ActivityConfigBuilder {
            return ActivityConfig.ActivityConfigBuilder()
                .setShouldTR(false)
                .setCanRedoReadQuestion(false)
                .setHasRightOrWrongFeedback(true)
                .setCountdownDurationSeconds(0L)
                .setRetryCount(0)
                .setNeedActivityTips(false)
                .setAnswerAfterReadQuestion(false)
                .setHasAdditionalFeedback(true)
        }

        fun ltConfig(): ActivityConfig.ActivityConfigBuilder {
            return ActivityConfig.ActivityConfigBuilder()
                .setShouldTR(false)
                .setCanRedoReadQuestion(false)
                .setHasRightOrWrongFeedback(true)
                .setCountdownDurationSeconds(0L)
                .setRetryCount(0)
                .setNeedActivityTips(false)
                .setAnswerAfterReadQuestion(false)
                .setHasAdditionalFeedback(false)
        }

        fun ptConfig(): ActivityConfig.ActivityConfigBuilder {
            return ActivityConfig.ActivityConfigBuilder()
                .setShouldTR(false)
                .setCanRedoReadQuestion(false)
                .setHasRightOrWrongFeedback(true)
                .setCountdownDurationSeconds(0L)
                .setRetryCount(0)
                .setNeedActivityTips(false)
                .setAnswerAfterReadQuestion(false)
                .setHasAdditionalFeedback(false)
        }

        /**
         * The trial test preset turns on TR, redo, tips, answer-after-read and additional
         * feedback, but keeps retry at 0. It is the only preset that sets no countdown, leaving it
         * to the builder's default or to the activity switch.
         */
        fun trialTestConfig(): ActivityConfig.ActivityConfigBuilder {
            return ActivityConfig.ActivityConfigBuilder()
                .setShouldTR(true)
                .setCanRedoReadQuestion(true)
                .setHasRightOrWrongFeedback(true)
                .setRetryCount(0)
                .setNeedActivityTips(true)
                .setAnswerAfterReadQuestion(true)
                .setHasAdditionalFeedback(true)
        }
    }
}
