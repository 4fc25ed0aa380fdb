/*
 * Gives the player feedback after a multiple-choice answer, where `result` wraps the chosen
 * option's id in an `Outcome`. With right/wrong feedback enabled, a success plays sound 1, then
 * hides the audio player and passage and marks the option. A failure plays sound 2 and dismisses
 * the option. Without right/wrong feedback, the chosen option is only selected. Each path calls
 * `finishFeedback` once the option animation completes.
 */
package com.liulishuo.lingochamp.exercise.mcq

import rx.completable.CompletableAction
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.RetryAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.OptionsEntity
import com.liulishuo.lingochamp.exercise.base.entity.PassageButtonEntity
import common.Logger as AppLog
import answer.model.Outcome

/**
 * The retry and coin counts from the activity config go straight to `RetryAgent`, which tracks
 * attempts.
 */
class McqFeedbackAgent(private val textOptionsEntity: OptionsEntity,
    private val audioPlayerEntity: AudioPlayerEntity?,
    private val passagePresenterEntity: PassageButtonEntity,
    private val activityConfig: ActivityConfig,
    private val soundEffectManager: SoundEffectManager,
    private val feedbackEntity: CompletableAction?):
    RetryAgent<Int>(activityConfig.retryCount, activityConfig.coinCount) {

    override fun getName(): String {
        return "mcq_feedback_agent"
    }

    override fun onFinishOutput() {
        AppLog.d("McqFragment", "feedback result: %s", result)
        // When this flag is false, no sound plays at all.
        if (activityConfig.hasRightOrWrongFeedback) {
            when (result) {
                is Outcome.Success<*> -> {
                    // The UI changes run from the sound's `onStart`, so they begin together with
                    // the effect instead of before it.
                    soundEffectManager.play(
                        1,

                        SoundEffectManager.StartOnceListener(object : SoundEffectManager.SoundEffectListener {
                            override fun onStart() {
                                audioPlayerEntity?.dismiss()?.subscribe()
                                passagePresenterEntity.dismiss().subscribe()
                                // Feedback finishes only after the option marking completes, not
                                // when the sound starts.
                                textOptionsEntity.markOptionById(result.value).subscribe(CompletionSubscriber {
                                    this@McqFeedbackAgent.finishFeedback()
                                })
                            }
                        })
                    )
                }
                is Outcome.Failure<*> -> {
                    soundEffectManager.play(
                            2,
                            SoundEffectManager.StartOnceListener(object : SoundEffectManager.SoundEffectListener {
                                override fun onStart() {
                                    // The passage and player are hidden only once attempts exceed
                                    // `retryCount`. Until then they stay visible for another try,
                                    // and only the wrong option is dismissed.
                                    if (getAttempts() > activityConfig.retryCount) {
                                        // 重试次数用完后收起 passage 和音频播放器
                                        passagePresenterEntity.dismiss().subscribe()
                                        audioPlayerEntity?.dismiss()?.subscribe()
                                    }
                                    textOptionsEntity.dismissOptionById(result.value).subscribe(CompletionSubscriber {
                                        this@McqFeedbackAgent.finishFeedback()
                                    })
                                }
                            })
                        )
                }
                // When there is no value there is no option to mark, so feedback finishes without
                // a sound.
                Outcome.NoValue -> {
                    finishFeedback()
                }
            }
        } else {
            // 不判对错时，收起 passage 和音频播放器后直接选中所选项
            passagePresenterEntity.dismiss().subscribe()
            audioPlayerEntity?.dismiss()?.subscribe()
            // The option is selected and feedback finishes once that selection completes.
            textOptionsEntity.selectOptionById(result.value).subscribe { super.finishFeedback() }
        }
    }

    /**
     * Extra feedback is requested only when right/wrong judging is enabled.
     */
    override fun needsAdditionFeedback(): Boolean {
        return activityConfig.hasRightOrWrongFeedback
    }

    /**
     * This returns the injected action unchanged, which may be null.
     */
    override fun createFeedbackAction(): CompletableAction? {
        return feedbackEntity
    }
}
