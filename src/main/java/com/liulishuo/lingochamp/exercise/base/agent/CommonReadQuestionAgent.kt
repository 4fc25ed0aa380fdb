/*
 * Drives the read-question step. On start it plays the question audio once and then signals that
 * the step is finished, while the player's control button can replay the audio at any time.
 * buildPlayFlow and the click handler both go through playAudio, whose Completable ends when the
 * play-finished callback runs onPlayFinished. activityConfig.canRedoReadQuestion decides whether
 * the player stays enabled after playback and after the step stops.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import app.content.BaseEvent
import app.event.EventBuilder
import app.event.EventDispatcher
import com.liulishuo.lingochamp.cccore.agent.chain.ReadQuestionChain
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.util.safeStartPlayWithDisableWhenPlaying
import rx.Completable
import rx.CompletableEmitter

open class CommonReadQuestionAgent(
    private val playerEntity: AudioPlayerEntity?,
    private val activityConfig: ActivityConfig,
    var audioClickActionName: String = "click_audio_play"
) : ReadQuestionChain() {

    private var agentName = "common_read_question_agent"
    private var ready = false

    /**
     * Binds the click handler at construction, so replay works before the first flow runs.
     */
    init {
        reset()
    }

    /**
     * finishReadQuestion runs only when the play flow completes; with no player entity, that
     * happens at once.
     */
    override fun onReadQuestionStart() {
        subscribeCompletable(buildPlayFlow(),
            object : LoggingCompletableSubscriber() {
                override fun onCompleted() {
                    super.onCompleted()
                    finishReadQuestion()
                }
            })
    }

    override fun onReadQuestionStop() {
        unsubscribeAll()
        if (!activityConfig.canRedoReadQuestion) {
            playerEntity?.setEnabled(false)
        }
    }

    /**
     * fromAction defers reset until subscription, so the click handler is bound again each time
     * the flow runs; the automatic play passes false for disableWhenPlaying, unlike a user click.
     */
    open fun buildPlayFlow(): Completable {
       return Completable.fromAction { callReset() }
            .andThen(
                if (playerEntity == null) Completable.complete()
                else playAudio(playerEntity, false)
            )
    }

    private fun callReset() {
        reset()
    }
    /**
     * Each click starts a new play with disableWhenPlaying set to true and posts
     * audioClickActionName with getLogParams, which is null by default.
     */
    fun reset() {
        playerEntity?.setOnControlClickListener {
            subscribeCompletable(playAudio(playerEntity, true), LoggingCompletableSubscriber())
            EventDispatcher.postEvent(audioClickActionName, getLogParams())
        }
    }

    open fun getLogParams(): Map<String, String>? {
        return null
    }

    /**
     * Completes only through onPlayFinished, when the safe-start helper's finish callback runs.
     */
    fun playAudio(
        playerEntity: AudioPlayerEntity,
        disableWhenPlaying: Boolean
    ): Completable = Completable.fromEmitter {
        playAudioAndEmit(playerEntity, disableWhenPlaying, it)
    }

    private fun playAudioAndEmit(
        playerEntity: AudioPlayerEntity,
        disableWhenPlaying: Boolean,
        emitter: CompletableEmitter
    ) {
        safeStartPlayWithDisableWhenPlaying(
            playerEntity,
            disableWhenPlaying,
            activityConfig.canRedoReadQuestion
        ) {
            onPlayFinished(playerEntity, emitter)
        }
    }

    /**
     * The player is disabled before completion, so it is already off when downstream steps such as
     * finishReadQuestion run.
     */
    private fun onPlayFinished(playerEntity: AudioPlayerEntity, emitter: CompletableEmitter) {
        if (!activityConfig.canRedoReadQuestion) {
            playerEntity.setEnabled(false)
        }
        emitter.onCompleted()
    }

    override fun getName(): String = agentName

    override fun onOtherEvent(event: BaseEvent) {
        super.onOtherEvent(event)
    }

    /**
     * Adds the reset-done event to the ids the base chain listens for.
     */
    override fun initAdditionEventIds(additionLifeCycleEventId: ArrayList<String>) {
        super.initAdditionEventIds(additionLifeCycleEventId)
        additionLifeCycleEventId.apply {
            add("event.darwin.resetDone")
        }
    }

    override val pauseResumeEnabled: Boolean get() = ready
}
