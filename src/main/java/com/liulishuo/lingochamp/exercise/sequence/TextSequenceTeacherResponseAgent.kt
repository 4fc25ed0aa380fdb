/*
 * Plays teacher feedback for a text-sequence exercise. It sets a flag on the activity config
 * before the base response runs. It then builds a playback that waits one second on the UI
 * scheduler, hides the guide (and the tip as well when the feedback is wrong), and only after that
 * continues with the base playback.
 */
package com.liulishuo.lingochamp.exercise.sequence

import com.liulishuo.lingochamp.exercise.base.agent.NoTransitionContinueTeacherAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import common.Logger
import rx.Completable
import rx.Observable
import app.scheduling.RxSchedulers
import sequence.TextSequencePresenter
import java.util.concurrent.TimeUnit

class TextSequenceTeacherResponseAgent(
    activityId: String,
    private val entity: TextSequencePresenter,
    textSubmitEntity: SubmitButtonController,
    audioEntity: AudioPlayerEntity?,
    private val activityConfig: ActivityConfig
) : NoTransitionContinueTeacherAgent(
    activityId,
    textSubmitEntity,
    audioEntity
) {

    override fun getName(): String = "text_sequence_teacher_response_agent"

    override fun onTeacherResponse(isFeedbackRight: Boolean) {
        // This is set before calling super, so the flag is already true when the base handling
        // runs.
        activityConfig.needLookupWhenTr = true
        super.onTeacherResponse(isFeedbackRight)
    }

    override fun createPlaybackCompletable(isFeedbackRight: Boolean): Completable {
        Logger.d("TextSequenceFragment", "tr isFeedbackRight: $isFeedbackRight")
        return Completable.timer(1, TimeUnit.SECONDS, RxSchedulers.uiScheduler)
            .andThen(feedbackObservable(isFeedbackRight).toCompletable())
            .andThen(super.createPlaybackCompletable(isFeedbackRight))
            .runOnce()
    }

    private fun feedbackObservable(isFeedbackRight: Boolean): Observable<Boolean> {
        // A correct answer hides only the text guide; a wrong one hides both the guide and the
        // tip.
        return if (isFeedbackRight) {
            entity.hideTextGuide()
        } else {
            entity.hideGuideAndTip()
        }
    }
}
