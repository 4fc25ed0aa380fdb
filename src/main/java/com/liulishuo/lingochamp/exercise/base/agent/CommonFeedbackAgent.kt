/*
 * Gives sound and selection feedback for a scored answer in a retry agent. When output finishes,
 * onFinishOutput branches on the result. A failure plays the wrong sound while selecting the
 * result value on the entity, and a success plays the right sound while deselecting it. Each
 * branch calls its open hook at subscription and calls feedbackDone once both parts have ended.
 * Subclasses can replace the hooks and the sound completables.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import rx.completable.CompletableAction
import answer.model.Outcome
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import app.core.contract.SelectableItem
import rx.Completable
import app.scheduling.RxSchedulers
import common.Logger

/**
 * @param entity 可选择的元素
 */

open class CommonFeedbackAgent<T>(entity: SelectableItem<in T>,
                             maxAttempts: Int,
                             passScore: Int,
                             private val soundEffectManager: SoundEffectManager,
                             private val context: CompletableAction?): RetryAgent<T>(maxAttempts, passScore) {

    /**
     * Kept from the constructor so that both branches of onFinishOutput can hand result.value to
     * select or deselect.
     */
    private val answerEntity = entity

    override fun getName() = "common_feedback_agent"

    override fun onFinishOutput() {
        Logger.d("CommonFeedbackAgent", "feedback")
        when (result) {
            is Outcome.Failure<*> -> {
                Logger.d("CommonFeedbackAgent", "feedback Wrong")
                // On failure the wrong sound and select(result.value) run together.
                // mergeDelayError holds back an error until both have ended, and onErrorComplete
                // turns it into completion, so feedbackDone is reached even if either part fails.
                Completable.mergeDelayError(
                                playWrongSound(),
                                answerEntity.select(result.value).toCompletable())
                        .observeOn(RxSchedulers.uiScheduler())
                        .subscribeOn(RxSchedulers.uiScheduler())
                        .onErrorComplete()
                        .doOnSubscribe {
                            // Runs when the merged completable is subscribed, so the hook fires
                            // before the sound or the selection has finished, not after.
                            onWrongDone()
                        }.subscribe(object : LoggingCompletableSubscriber() {
                            override fun onCompleted() {
                                feedbackDone()
                                Logger.d("CommonFeedbackAgent", "feedback Wrong feedbackDone ")
                            }
                        })
            }
            is Outcome.Success<*> -> {
                Logger.d("CommonFeedbackAgent", "feedback Right")
                // Mirrors the failure branch, but with the right sound and deselect; the same
                // error handling lets feedbackDone run even when either part fails.
                Completable.mergeDelayError(
                                playRightSound(),
                                answerEntity.deselect(result.value).toCompletable())
                        .observeOn(RxSchedulers.uiScheduler())
                        .subscribeOn(RxSchedulers.uiScheduler())
                        .onErrorComplete()
                        .doOnSubscribe {
                            onRightDone()
                        }.subscribe(object : LoggingCompletableSubscriber() {
                            override fun onCompleted() {
                                feedbackDone()
                                Logger.d("CommonFeedbackAgent", "feedback Right feedbackDone ")
                            }
                        })
            }
            // No value gives no feedback, and feedbackDone is not called from here.
            Outcome.NoValue -> {
            }
        }
    }

    /**
     * Returns the action handed to the constructor, which may be null.
     */
    override fun createFeedbackAction(): CompletableAction? {
        return context
    }

    open fun onWrongDone() {
    }

    open fun onRightDone() {
    }

    open fun playRightSound(): Completable {
        // Playback errors are turned into completion, so a failed sound never makes the merged
        // feedback in onFinishOutput fail.
        return soundEffectManager.playAsCompletable(1)
                .onErrorComplete()
    }

    open fun playWrongSound(): Completable {
        return soundEffectManager.playAsCompletable(2)
                .onErrorComplete()
    }
}
