/*
 * Holds back the common read-question flow until the audio player, pointed at the processor's
 * current sentence, has finished showing.
 */
package com.liulishuo.lingochamp.exercise.dicatation

import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.CommonReadQuestionAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import rx.Subscription

internal class DictationReadQuestionAgent(
    private val processor: DictationProcessor,
    private val sentenceAudioEntity: AudioPlayerEntity,
    activityConfig: ActivityConfig) : CommonReadQuestionAgent(sentenceAudioEntity, activityConfig) {

    private var subscription: Subscription? = null

    override fun onReadQuestionStart() {
        sentenceAudioEntity.setUrl(processor.currentSentence.audioUrl)
        // The base start runs inside the completion callback, so it waits for show() to complete.
        subscription = sentenceAudioEntity.show().subscribe(CompletionSubscriber {
            super.onReadQuestionStart()
        })
    }

    override fun releaseAgent() {
        super.releaseAgent()
        // Unsubscribing here stops a show that is still pending from starting the base flow after
        // release.
        subscription?.unsubscribe()
    }

}
