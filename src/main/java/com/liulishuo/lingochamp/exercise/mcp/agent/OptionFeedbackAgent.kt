package com.liulishuo.lingochamp.exercise.mcp.agent

import rx.completable.CompletableAction
import app.store.OfflineStore
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.RetryAgent
import answer.model.Outcome
import rx.functions.Action0

/**
 * Description: 反馈接管
 */

class OptionFeedbackAgent(
    private val entity: OfflineStore,
    private val playSound: Boolean,
    maxAttempts: Int,
    passScore: Int,
    private val soundEffectManager: SoundEffectManager,
    private val holder: CompletableAction?,
) : RetryAgent<Int>(maxAttempts, passScore) {
    override fun getName(): String {
        return agentName
    }

    private var agentName = "option_feed_back_agent"


    /**
     * Only Failure and Success results reach finishOutput, each calling feedbackDone after its store call completes.
     * The value is cast to Int. With sound on, failure plays effect 2 and success plays effect 1,
     * and the store is observed. With sound off, a wrong option id is deleted and a right one
     * saved.
     */
    override fun onFinishOutput() {


        if (result is Outcome.Failure<*>) {
            if (playSound) {
                soundEffectManager.play(2)
                entity.observeSaved(result.value as Int)
                    .subscribe(CompletionSubscriber {
                        feedbackDone()
                    })
            } else {
                entity.delete(result.value as Int).subscribe(Action0 {
                    feedbackDone()
                })
            }
        } else if (result is Outcome.Success<*>) {
            if (playSound) {
                soundEffectManager.play(1)
                entity.observeAvailable(result.value as Int)
                    .subscribe(CompletionSubscriber {
                        feedbackDone()
                    })
            } else {
                entity.save(result.value as Int).subscribe(Action0 { feedbackDone() })
            }

        }
    }

    /**
     * Returns the holder passed in, which may be null.
     */
    override fun createFeedbackAction(): CompletableAction? {
        return holder
    }
}
