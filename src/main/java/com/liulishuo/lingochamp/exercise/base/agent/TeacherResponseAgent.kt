/*
 * Extends the teacher agent so that teacher feedback first loads the teacher response content and
 * then runs the parent's feedback playback. The response is finished only when that whole sequence
 * completes. The audio player is also released when the agent is released.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import app.core.contract.Loadable
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import rx.Completable

open class TeacherResponseAgent(activityId: String,
                                private val teacherResponseEntity: Loadable,
                                submitButtonController: SubmitButtonController?,
                                private val audioPlayerEntity: AudioPlayerEntity?)
    : NoTransitionContinueTeacherAgent(activityId, submitButtonController, audioPlayerEntity) {

    override fun getName(): String = "transition_continue_teacher_response_agent"

    /**
     * finishTeacherResponse is called only from onCompleted, after both the load and the parent
     * playback have finished.
     */
    override fun onTeacherResponse(isFeedbackRight: Boolean) {
        subscribeCompletable(
            createPlaybackCompletable(isFeedbackRight),
            object : LoggingCompletableSubscriber() {
                override fun onCompleted() {
                    super.onCompleted()
                    finishTeacherResponse();
                }
            }
        )
    }

    override fun createPlaybackCompletable(isFeedbackRight: Boolean): Completable {
        // andThen subscribes to the parent's playback only after the load completes, so the
        // content is loaded before playback starts, and a load failure skips the playback.
        return teacherResponseEntity.load()
                .toCompletable()
                .runOnce()
                .andThen(super.createPlaybackCompletable(isFeedbackRight))
    }

    override fun releaseAgent() {
        super.releaseAgent()
        // The player is released after the parent's own release.
        audioPlayerEntity?.release()
    }
}
