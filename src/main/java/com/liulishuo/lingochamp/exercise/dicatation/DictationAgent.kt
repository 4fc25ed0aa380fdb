/*
 * Plays the teacher response for a dictation exercise. Before the base playback runs, it points
 * the shared audio player at one concatenated URI built from every sentence's audio, in sentence
 * order, and then loads the text feedback. The three steps are chained, so each one starts only
 * after the previous one completes.
 */
package com.liulishuo.lingochamp.exercise.dicatation

import audio.AudioResourceUtil
import com.liulishuo.lingochamp.exercise.base.agent.NoTransitionContinueTeacherAgent
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.dicatation.entity.DictationTeacherResponseEntity
import common.Logger
import rx.Completable

class DictationAgent(
    activityId: String,
    private val data: DictationData,
    private val entity: DictationTeacherResponseEntity,
    private val playerEntity: AudioPlayerEntity,
    textSubmitEntity: SubmitButtonController
) : NoTransitionContinueTeacherAgent(activityId, textSubmitEntity, playerEntity) {

    private fun loadConcatenatedAudio() {
        playerEntity.uri = AudioResourceUtil.buildConcatUri(data.sentenceList.map { it.audioUrl })
    }

    override fun createPlaybackCompletable(isFeedbackRight: Boolean): Completable {
        Logger.d("DictationFragment", "teacher response isFeedbackRight: $isFeedbackRight")
        // fromAction defers the URI change until subscription, so the player is set only when the
        // chain actually runs.
        return Completable.fromAction {
            loadConcatenatedAudio()
        }.andThen(
            entity.load().toCompletable()
        ).andThen(
            super.createPlaybackCompletable(isFeedbackRight)
        )
    }
}
