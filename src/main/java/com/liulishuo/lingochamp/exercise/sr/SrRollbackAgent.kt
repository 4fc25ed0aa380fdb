/*
 * Runs the rollback sequence before a retry, with the retry count taken from the activity config.
 * It waits one second and plays a sound effect. Then it waits for the result animator to be ready.
 * Then, all at once, it waits for the player and scorer to be ready and for the submit button to
 * dismiss. Once all of that completes, it tells the rollback chain on the UI scheduler that the
 * rollback has finished.
 */
package com.liulishuo.lingochamp.exercise.sr

import app.exercise.view.ScorerRecordArea
import app.scheduling.RxSchedulers
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.RollbackChain
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AnswerResultAnimator
import com.liulishuo.lingochamp.exercise.base.entity.MultiAudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import rx.Completable
import java.util.concurrent.TimeUnit

class SrRollbackAgent(
    pictureAndResultTextEntity: AnswerResultAnimator,
    playerEntity: MultiAudioPlayerEntity,
    scorerEntity: ScorerRecordArea,
    textEntity: SubmitButtonController,
    soundEffectManager: SoundEffectManager,
    config: ActivityConfig
) : RollbackChain(config.retryCount) {
    override fun getName(): String = "sr_rollback_agent"

    private val pictureAndResultText = pictureAndResultTextEntity

    private val playerEntityField = playerEntity

    private val scorerEntityField = scorerEntity

    private val textEntityField = textEntity

    private val soundEffectManagerField = soundEffectManager

    /**
     * andThen runs each step only after the previous one completes, and mergeWith completes only
     * when all three merged steps do. If any step errors, onCompleted is never called, so the
     * chain is never notified.
     */
    override fun onRollbackStart() {
        Completable
            .timer(1, TimeUnit.SECONDS, RxSchedulers.uiScheduler)
            .andThen(soundEffectManagerField.playAsCompletable(6))
            .andThen(pictureAndResultText.observeReady().toCompletable())
            .andThen(
                playerEntityField
                    .observeReady()
                    .toCompletable()
                    .mergeWith(scorerEntityField.observeReady().toCompletable())
                    .mergeWith(textEntityField.dismiss().toCompletable())
            )
            .observeOn(RxSchedulers.uiScheduler)
            .subscribe(object : LoggingCompletableSubscriber() {
                override fun onCompleted() {
                    super.onCompleted()
                    // This is called only after the base subscriber's own completion handling.
                    notifyRollbackFinished()
                }
            })
    }
}
