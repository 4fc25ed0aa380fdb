/*
 * Dismisses the question audio before the inherited teacher feedback playback, and releases the
 * teacher audio entity together with the base agent.
 */
package com.liulishuo.lingochamp.exercise.mcp

import com.liulishuo.lingochamp.exercise.base.agent.TeacherResponseAgent
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import rx.Completable

class McpTeacherResponseAgent(
    activityId: String,
    pictureEntity: PictureOptionsEntity,
    questionAudioEntity: AudioPlayerEntity,
    submitButtonController: SubmitButtonController?,
    private val teacherAudioEntity: AudioPlayerEntity?,
):TeacherResponseAgent(activityId, pictureEntity, submitButtonController, teacherAudioEntity) {
    override fun getName(): String {
        return agentName
    }

    private var agentName = "mcp_teacher_response_agent"

    private val questionAudio = questionAudioEntity

    /**
     * The base release runs first, then the teacher audio held here; a null entity is skipped.
     */
    override fun releaseAgent() {
        super.releaseAgent()
        teacherAudioEntity?.release()
    }

    /**
     * The dismissal becomes a Completable wrapped with runOnce, and the parent playback follows
     * only after it completes, for both right and wrong feedback.
     */
    override fun createPlaybackCompletable(isFeedbackRight: Boolean): Completable {
        return questionAudio.dismiss().toCompletable()
            .runOnce()
            .andThen(super.createPlaybackCompletable(isFeedbackRight))
    }
}
