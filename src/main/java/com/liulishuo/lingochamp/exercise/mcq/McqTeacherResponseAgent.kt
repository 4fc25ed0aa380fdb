/*
 * Plays the teacher response for the multiple-choice exercise. It first clears the passage and the
 * question audio, then reveals the options while animating the question, and finally runs the base
 * playback.
 */
package com.liulishuo.lingochamp.exercise.mcq

import com.liulishuo.lingochamp.exercise.base.agent.NoTransitionContinueTeacherAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.OptionsEntity
import com.liulishuo.lingochamp.exercise.base.entity.PassageButtonEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import com.liulishuo.lingochamp.exercise.mcq.entity.QuestionGroupAnimator
import common.Logger
import rx.Completable

internal class McqTeacherResponseAgent(
    activityId: String,
    private val optionEntity: OptionsEntity,
    private val audioPlayerEntity: AudioPlayerEntity?,
    private val questionEntity: QuestionGroupAnimator,
    private val passagePresenterEntity: PassageButtonEntity,
    submitButton: SubmitButtonController?,
    trAudioEntity: AudioPlayerEntity?,
    private val data: McqData,
    private val activityConfig: ActivityConfig
) : NoTransitionContinueTeacherAgent(activityId, submitButton, trAudioEntity) {
    override fun getName(): String = "mcq_teacher_response_agent"

    override fun onTeacherResponse(isFeedbackRight: Boolean) {
        super.onTeacherResponse(isFeedbackRight)
        // Set after the base response, on the activityConfig instance that the fragment shares
        // with the other agents.
        activityConfig.needLookupWhenTr = true
    }

    override fun createPlaybackCompletable(isFeedbackRight: Boolean): Completable {
        Logger.debug("McqFragment", "tr isFeedbackRight: %b", isFeedbackRight)

        // The reveal and the question animation run in parallel, and the reveal receives both the
        // feedback result and the right option id.
        fun createQuestionCompletable(): Completable {
            return Completable.merge(
                optionEntity.revealOptionById(isFeedbackRight, data.rightOptionId),
                questionEntity.run()
            )
        }

        val passageDismiss = passagePresenterEntity.dismiss().toCompletable()
        // Without question audio there is nothing to dismiss, so an already completed Completable
        // keeps the merge valid.
        val audioDismiss = audioPlayerEntity?.dismiss()?.toCompletable() ?: Completable.complete()

        // Both dismissals run in parallel and must complete before the reveal step, and the base
        // playback starts only after this whole sequence.
        val questionCompletable =
            passageDismiss.mergeWith(audioDismiss)
                .andThen(createQuestionCompletable()).runOnce()
        return questionCompletable.andThen(super.createPlaybackCompletable(isFeedbackRight))
    }
}
