/*
 * Teacher-response agent for the locating question that passes its entities to
 * TeacherResponseAgent and adds handling for the optional audio player. The player is released
 * after the base release and dismissed before the base playback runs.
 */
package com.liulishuo.lingochamp.exercise.locating

import com.liulishuo.lingochamp.exercise.base.agent.TeacherResponseAgent
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import app.core.contract.Loadable as FeedbackEntity
import rx.Completable

/**
 * Locating question teacher response agent
 */
internal class LocatingTrAgent(
    private val audioPlayerEntity: AudioPlayerEntity?,
    locatingEntity: FeedbackEntity,
    textSubmitEntity: SubmitButtonController,
    activityId: String
) : TeacherResponseAgent(
    activityId,
    locatingEntity,
    textSubmitEntity,
    audioPlayerEntity
) {

    override fun getName(): String = "locating_tr_agent"

    override fun releaseAgent() {
        super.releaseAgent()
        // The ?. call skips the player when none was given.
        audioPlayerEntity?.release()
    }

    override fun createPlaybackCompletable(isFeedbackRight: Boolean): Completable {
        // With no player the chain starts from Completable.complete(), so the base playback runs
        // at once.
        val dismiss = audioPlayerEntity?.dismiss()?.toCompletable() ?: Completable.complete()
        return dismiss.andThen(super.createPlaybackCompletable(isFeedbackRight))
    }
}
