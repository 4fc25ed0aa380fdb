/*
 * Turns a course Activity and its loaded asset map into an ActivityData that pairs a parsed
 * payload with an ActivityDataType tag. The activity's enum type chooses both the parser and the
 * tag. Several types share one parser and tag, while close variants such as 4A and 4B can split
 * apart. A type without a branch throws, so callers get either a parsed payload or an exception.
 */
package com.liulishuo.lingochamp.exercise.base.util

import app.asset.BaseAsset
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.bubble.BubbleData
import com.liulishuo.lingochamp.exercise.cloze.ClozeData
import com.liulishuo.lingochamp.exercise.dicatation.DictationData
import com.liulishuo.lingochamp.exercise.fill.FillData
import com.liulishuo.lingochamp.exercise.locating.LocatingData
import com.liulishuo.lingochamp.exercise.match.MatchData
import com.liulishuo.lingochamp.exercise.mca.MCAData
import com.liulishuo.lingochamp.exercise.mcp.MCPData
import com.liulishuo.lingochamp.exercise.mcq.McqData
import com.liulishuo.lingochamp.exercise.number.NumberGridOptionData
import com.liulishuo.lingochamp.exercise.op.OpenQuestionLessonData
import com.liulishuo.lingochamp.exercise.or.OralReadingLessonData
import com.liulishuo.lingochamp.exercise.rp.RolePlayData
import com.liulishuo.lingochamp.exercise.evtelin.EvteLinData
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceData
import com.liulishuo.lingochamp.exercise.rentadex.RentaDexData
import com.liulishuo.lingochamp.exercise.sr.SentenceRepetitionLessonData
import com.liulishuo.lq.Activity

class ActivityDataFactory {
    companion object {
        /**
         * Dispatches on activity.type, the raw enum, not on Activity.activityTypeValue, so
         * presentation kind plays no part here. The factory reads no map key itself; the parsers
         * do the lookups.
         */
        fun createActivityData(activity: Activity, map: Map<String, BaseAsset?>): ActivityData {
            // The unchecked cast does no runtime check and leaves any null values in place. Most
            // parsers receive this view, while McqData.parse and EvteLinData.create receive the
            // original nullable map.
            @Suppress("UNCHECKED_CAST") val assets = map as Map<String, BaseAsset>
            // A null type becomes UNKNOWN_ACTIVITY_TYPE, which has no branch, so it ends in the
            // exception below.
            return when (activity.type ?: ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE) {
                ActivityType.Enum.MULTI_CHOICE_PICTURE_1,
                ActivityType.Enum.MULTI_CHOICE_PICTURE_2,
                ActivityType.Enum.MULTI_CHOICE_PICTURE_3 -> {
                    ActivityData(
                        MCPData.create(activity, assets),
                        ActivityData.ActivityDataType.MCP
                    )
                }

                // Questions 1, 2 and 3, their A variants and 4A all share the MCQ parser and tag;
                // 4B is handled separately just below.
                ActivityType.Enum.MULTI_CHOICE_QUESTION_1,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_1A,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_2,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_2A,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_3,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_4A -> {
                    ActivityData(
                        McqData.parse(activity, map),
                        ActivityData.ActivityDataType.MCQ
                    )
                }

                // Unlike 4A, 4B is parsed as a number-grid option and tagged NUMBER.
                ActivityType.Enum.MULTI_CHOICE_QUESTION_4B -> {
                    ActivityData(
                        NumberGridOptionData.fromActivity(activity, assets),
                        ActivityData.ActivityDataType.NUMBER
                    )
                }

                // Audio matching and question 5 share the match parser, just as 6 and 6A below
                // share the MCA parser.
                ActivityType.Enum.AUDIO_MATCHING,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_5 -> {
                    ActivityData(
                        MatchData.create(activity, assets),
                        ActivityData.ActivityDataType.MATCH
                    )
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_6,
                ActivityType.Enum.MULTI_CHOICE_QUESTION_6A -> {
                    ActivityData(
                        MCAData.FACTORY.create(activity, assets),
                        ActivityData.ActivityDataType.MCA
                    )
                }

                ActivityType.Enum.ORAL_READING -> {
                    ActivityData(
                        OralReadingLessonData.create(activity, assets),
                        ActivityData.ActivityDataType.ORAL_READING
                    )
                }

                ActivityType.Enum.SENTENCE_REPETITION -> {
                    ActivityData(
                        SentenceRepetitionLessonData.fromActivity(activity, assets),
                        ActivityData.ActivityDataType.SENTENCE_REPETITION
                    )
                }

                ActivityType.Enum.ROLE_PLAY -> {
                    ActivityData(
                        RolePlayData.fromActivity(activity, assets),
                        ActivityData.ActivityDataType.ROLE_PLAY
                    )
                }

                ActivityType.Enum.OPEN_QUESTION -> {
                    ActivityData(
                        OpenQuestionLessonData.create(activity, assets),
                        ActivityData.ActivityDataType.OPEN_QUESTION
                    )
                }

                // Question 7 has a parser here but no case in ActivityConfigFactory.createConfig,
                // so its config keeps only the preset values.
                ActivityType.Enum.MULTI_CHOICE_QUESTION_7 -> {
                    ActivityData(BubbleData.fromActivity(activity, assets), ActivityData.ActivityDataType.BUBBLE)
                }

                ActivityType.Enum.DICTATION -> {
                    ActivityData(
                        DictationData.fromActivity(activity, assets),
                        ActivityData.ActivityDataType.DICTATION
                    )
                }

                ActivityType.Enum.TEXT_SEQUENCE -> {
                    ActivityData(
                        TextSequenceData.parse(activity, assets),
                        ActivityData.ActivityDataType.TEXT_SEQUENCE
                    )
                }

                ActivityType.Enum.CLICK_AND_DRAG -> {
                    ActivityData(FillData.createFromActivity(activity, assets), ActivityData.ActivityDataType.CLICK_AND_DRAG)
                }

                ActivityType.Enum.SPOT_ERRORS -> {
                    ActivityData(RentaDexData.create(activity, assets), ActivityData.ActivityDataType.SPOT_ERROR)
                }

                ActivityType.Enum.SENTENCE_FRAGMENTS -> {
                    ActivityData(EvteLinData.create(activity, map), ActivityData.ActivityDataType.SENTENCE_FRAGMENTS)
                }

                ActivityType.Enum.CLOZE -> {
                    ActivityData(ClozeData.create(activity, assets), ActivityData.ActivityDataType.CLOZE)
                }

                ActivityType.Enum.LOCATING -> {
                    ActivityData(LocatingData.create(activity, assets), ActivityData.ActivityDataType.LOCATING)
                }

                else -> {
                   // Missing id or type becomes the text "null", so the exception can still be
                   // built for a null-typed activity.
                   throw NotSupportActivityException(activity.id?.toString() ?: "null",
                       activity.type?.name ?: "null")
                }
            }
        }
    }
}
