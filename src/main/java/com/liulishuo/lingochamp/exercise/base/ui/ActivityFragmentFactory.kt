/*
 * Builds the screen fragment for one exercise activity. The activity's dataType picks a branch,
 * and that branch expects the lesson payload to be one matching data class. Each branch casts the
 * lesson with a safe cast and passes it, with the shared ActivityConfig, to that fragment's own
 * static builder. Two different failures throw IllegalStateException: a type with no branch, and a
 * lesson whose class does not match its type. The caller gets a ready fragment or an exception,
 * never null.
 */
package com.liulishuo.lingochamp.exercise.base.ui

import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.data.ActivityData.ActivityDataType
import com.liulishuo.lingochamp.exercise.bubble.BubbleData
import com.liulishuo.lingochamp.exercise.bubble.BubbleFragment
import com.liulishuo.lingochamp.exercise.cloze.ClozeData
import com.liulishuo.lingochamp.exercise.cloze.ClozeFragment
import com.liulishuo.lingochamp.exercise.dicatation.DictationData
import com.liulishuo.lingochamp.exercise.dicatation.DictationFragment
import com.liulishuo.lingochamp.exercise.fill.FillData
import com.liulishuo.lingochamp.exercise.fill.FillFragment
import com.liulishuo.lingochamp.exercise.locating.LocatingData
import com.liulishuo.lingochamp.exercise.locating.LocatingFragment
import com.liulishuo.lingochamp.exercise.match.MatchData
import com.liulishuo.lingochamp.exercise.match.MatchFragment
import com.liulishuo.lingochamp.exercise.mca.MCAData
import com.liulishuo.lingochamp.exercise.mca.MCAFragment
import com.liulishuo.lingochamp.exercise.mcp.MCPData
import com.liulishuo.lingochamp.exercise.mcp.MCPFragment
import com.liulishuo.lingochamp.exercise.mcq.McqData
import com.liulishuo.lingochamp.exercise.mcq.McqFragment
import com.liulishuo.lingochamp.exercise.number.NumberFragment
import com.liulishuo.lingochamp.exercise.number.NumberGridOptionData
import com.liulishuo.lingochamp.exercise.op.OpenQuestionFragment
import com.liulishuo.lingochamp.exercise.op.OpenQuestionLessonData
import com.liulishuo.lingochamp.exercise.or.OralReadingFragment
import com.liulishuo.lingochamp.exercise.or.OralReadingLessonData
import com.liulishuo.lingochamp.exercise.present.PresentPicFragment
import com.liulishuo.lingochamp.exercise.present.PresentVideoFragment
import com.liulishuo.lingochamp.exercise.present.PresentVideoLessonData
import com.liulishuo.lingochamp.exercise.present.data.PresentPicLessonData
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingData
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingFragment
import com.liulishuo.lingochamp.exercise.rp.RolePlayData
import com.liulishuo.lingochamp.exercise.rp.RolePlayFragment
import com.liulishuo.lingochamp.exercise.evtelin.SentenceFragment
import com.liulishuo.lingochamp.exercise.evtelin.EvteLinData
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceData
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceFragment
import com.liulishuo.lingochamp.exercise.rentadex.RentaDexData
import com.liulishuo.lingochamp.exercise.rentadex.RentaDexFragment
import com.liulishuo.lingochamp.exercise.sr.SentenceRepetitionFragment
import com.liulishuo.lingochamp.exercise.sr.SentenceRepetitionLessonData

/**
 * Holds no state; the companion function is its only way in.
 */
class ActivityFragmentFactory {

    companion object {

        /**
         * The when expression yields a nullable fragment, because every branch ends in a safe cast
         * followed by run. A failed cast skips run and gives null, and the trailing elvis turns
         * that null into an exception. For example, dataType MCQ with a ClozeData lesson casts to
         * null and throws "Don't support fragment of type MCQ".
         */
        fun createFragment(
                activityData: ActivityData,
                activityConfig: ActivityConfig
        ): BaseCCFragment<*> {
            // The branches are matched on dataType alone, so adding an activity type needs a new
            // branch here with its data class and builder.
            return when (activityData.dataType) {
                // Each branch calls the builder named on its fragment, which is create,
                // newInstance or createFragment, and passes the lesson inside run as this.
                ActivityDataType.MCP -> {
                    (activityData.lesson as? MCPData)?.run {
                        MCPFragment.create(this, activityConfig)
                    }
                }
                ActivityDataType.NUMBER -> {
                    (activityData.lesson as? NumberGridOptionData)?.run {
                        NumberFragment.create(this, activityConfig)
                    }
                }
                ActivityDataType.BUBBLE -> {
                    (activityData.lesson as? BubbleData)?.run {
                        BubbleFragment.newInstance(this, activityConfig)
                    }
                }
                ActivityDataType.CLOZE -> {
                    (activityData.lesson as? ClozeData)?.run {
                        ClozeFragment.newInstance(this, activityConfig)
                    }
                }
                ActivityDataType.MCQ -> {
                    (activityData.lesson as? McqData)?.run {
                        McqFragment.create(this, activityConfig)
                    }
                }

                ActivityDataType.MCA -> {
                    (activityData.lesson as? MCAData)?.run {
                        MCAFragment.newInstance(this, activityConfig)
                    }
                }
                ActivityDataType.TEXT_SEQUENCE -> {
                    (activityData.lesson as? TextSequenceData)?.run {
                        TextSequenceFragment.newInstance(this, activityConfig)
                    }
                }
                // Click-and-drag activities are shown by the fill fragment.
                ActivityDataType.CLICK_AND_DRAG -> {
                    (activityData.lesson as? FillData)?.run {
                        FillFragment.newInstance(this, activityConfig)
                    }
                }
                ActivityDataType.MATCH -> {
                    (activityData.lesson as? MatchData)?.run {
                        MatchFragment.newInstance(this, activityConfig)
                    }
                }
                ActivityDataType.LOCATING -> {
                    (activityData.lesson as? LocatingData)?.run {
                        LocatingFragment.create(this, activityConfig)
                    }
                }
                // SPOT_ERROR activities expect a RentaDexData lesson and are shown by
                // RentaDexFragment.
                ActivityDataType.SPOT_ERROR -> {
                    (activityData.lesson as? RentaDexData)?.run {
                        RentaDexFragment.create(this, activityConfig)
                    }
                }
                // SENTENCE_FRAGMENTS is shown by SentenceFragment and expects
                // EvteLinData.
                ActivityDataType.SENTENCE_FRAGMENTS -> {
                    (activityData.lesson as? EvteLinData)?.run {
                        SentenceFragment.newInstance(this, activityConfig)
                    }
                }

                ActivityDataType.ORAL_READING -> {
                    (activityData.lesson as? OralReadingLessonData)?.run {
                        OralReadingFragment.newInstance(this, activityConfig)
                    }
                }
                ActivityDataType.SENTENCE_REPETITION -> {
                    (activityData.lesson as? SentenceRepetitionLessonData)?.run {
                        // Sentence repetition is the only branch that builds through a method
                        // called createFragment.
                        SentenceRepetitionFragment.createFragment(this, activityConfig)
                    }
                }
                ActivityDataType.ROLE_PLAY -> {
                    (activityData.lesson as? RolePlayData)?.run {
                        RolePlayFragment.newInstance(this, activityConfig)
                    }
                }
                ActivityDataType.DICTATION -> {
                    (activityData.lesson as? DictationData)?.run {
                        DictationFragment.newInstance(this, activityConfig)
                    }
                }
                ActivityDataType.OPEN_QUESTION -> {
                    (activityData.lesson as? OpenQuestionLessonData)?.run {
                        OpenQuestionFragment.newInstance(this, activityConfig)
                    }
                }
                // The three presentation types each need their own lesson class, and the picture
                // variant builds through create rather than newInstance.
                ActivityDataType.PRESENT_PIC -> {
                    (activityData.lesson as? PresentPicLessonData)?.run {
                        PresentPicFragment.create(this, activityConfig)
                    }
                }
                ActivityDataType.PRESENT_READING -> {
                    (activityData.lesson as? PresentReadingData)?.run {
                        PresentReadingFragment.newInstance(this, activityConfig)
                    }
                }
                ActivityDataType.PRESENT_VIDEO -> {
                    (activityData.lesson as? PresentVideoLessonData)?.run {
                        PresentVideoFragment.newInstance(this, activityConfig)
                    }
                }
                else -> {
                    // This branch catches types with no mapping at all. Its message reads
                    // "activity type", while the elvis below reads "fragment of type", so the two
                    // messages tell an unknown type apart from a lesson of the wrong class.
                    throw IllegalStateException("Don't support activity type ${activityData.dataType}")
                }
            } ?: throw IllegalStateException("Don't support fragment of type ${activityData.dataType}")
        }
    }
}
