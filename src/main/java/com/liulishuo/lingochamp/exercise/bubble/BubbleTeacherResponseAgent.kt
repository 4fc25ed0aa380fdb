/*
 * Extends the continue-teacher agent so that feedback playback first shows the word-stem
 * translation for the right or wrong result, then runs the inherited playback.
 */
package com.liulishuo.lingochamp.exercise.bubble

import com.liulishuo.lingochamp.exercise.base.agent.NoTransitionContinueTeacherAgent
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.WordStemEntity
import rx.Completable

class BubbleTeacherResponseAgent(
    activityId: String,
    private val entity: WordStemEntity,
    textSubmitEntity: SubmitButtonController
) : NoTransitionContinueTeacherAgent(activityId, textSubmitEntity, null) {
    override fun createPlaybackCompletable(isFeedbackRight: Boolean): Completable {
        // andThen starts the inherited completable only after the translation completes; an error
        // in the translation step skips it.
        return entity.showTranslation(isFeedbackRight).toCompletable().andThen(
            super.createPlaybackCompletable(isFeedbackRight)
        )
    }

    override fun getName(): String {
        return "bubble_teacher_response_agent"
    }
}
