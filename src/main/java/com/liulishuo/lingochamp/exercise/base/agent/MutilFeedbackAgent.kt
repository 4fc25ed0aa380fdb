/*
 * Feedback step of a retry agent that picks its sound from what the entity reports. A failure
 * selects the result value and a success deselects it. Each Boolean the entity emits then plays
 * right feedback when true and wrong feedback otherwise, so the sound follows the entity's answer,
 * not the outcome branch. A hook runs before each branch, and feedbackDone follows the completion
 * of the stream.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import rx.completable.CompletableAction
import android.util.Log
import answer.model.Outcome
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import app.core.contract.SelectableItem

open class MutilFeedbackAgent<T>(entity: SelectableItem<in T>,
                            maxAttempts: Int,
                            passScore: Int,
                            private val soundEffectManager: SoundEffectManager,
                            private val context: CompletableAction?): RetryAgent<T>(maxAttempts, passScore) {

    private val answerEntity = entity

    override fun getName() = "mutil_feedback_agent"

    override fun onFinishOutput() {
        when (result) {
            is Outcome.Failure<*> -> {
                beforeWrongFeedback()
                answerEntity
                        .select(result.value)
                        .subscribe(object : LoggingSubscriber<Boolean>(){
                            override fun onNext(b: Boolean?) {
                                super.onNext(b)
                                // A null or false value counts as wrong, and an entity that emits
                                // several values plays a sound for each one.
                                if (b != null && b){
                                    playRightFeedback()
                                } else {
                                    playWrongFeedback()
                                }
                            }

                            // feedbackDone waits for completion. An error skips it here.
                            override fun onCompleted() {
                                super.onCompleted()
                                feedbackDone()
                            }
                        })
            }
            is Outcome.Success<*> -> {
                // Runs before deselect is subscribed, ahead of any sound from this branch.
                beforeRightFeedback()
                answerEntity
                        .deselect(result.value)
                        .subscribe(object : LoggingSubscriber<Boolean>(){
                            override fun onNext(b: Boolean?) {
                                super.onNext(b)
                                if (b != null && b){
                                    playRightFeedback()
                                } else {
                                    playWrongFeedback()
                                }
                            }

                            // As in the failure branch, only completion ends the feedback.
                            override fun onCompleted() {
                                super.onCompleted()
                                feedbackDone()
                            }
                        })
            }
            // No value plays nothing and never calls feedbackDone.
            Outcome.NoValue -> {
            }
        }
    }

    /**
     * Returns the constructor's action, which may be null.
     */
    override fun createFeedbackAction(): CompletableAction? {
        return context
    }

    /**
     * Open so that subclasses can change the sound; nothing here waits for the sound to end.
     */
    open fun playRightFeedback() {
        soundEffectManager.play(1)
        Log.d("MutilFeedbackAgent", "right")
    }

    open fun beforeRightFeedback(){}

    open fun playWrongFeedback() {
        soundEffectManager.play(2)
        Log.d("MutilFeedbackAgent", "wrong")
    }

    open fun beforeWrongFeedback(){}
}
