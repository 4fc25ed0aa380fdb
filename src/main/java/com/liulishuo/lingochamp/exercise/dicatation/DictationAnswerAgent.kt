/*
 * Passes the dictation vacancies area's result to the answer chain, wrapped in a
 * SentenceFillAnswerHolder, both when the area reports a result and on timeout. Finishing hides
 * the sentence audio and then the area.
 */
package com.liulishuo.lingochamp.exercise.dicatation

import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SentenceFillVacanciesAreaEntity

class DictationAnswerAgent(
    private val vacanciesEntity: SentenceFillVacanciesAreaEntity,
    private val sentenceAudioEntity: AudioPlayerEntity
) : AnswerAgent() {

    private val agentName = "dictation_answer_agent"

    override fun getName(): String = agentName

    init {
        // Bound at construction, so each result the area reports later becomes an answer.
        vacanciesEntity.bindResult { result ->
            answer(SentenceFillAnswerHolder(result))
        }
    }

    override fun startAnswering() {
        vacanciesEntity.observeEnabled().subscribe(CompletionSubscriber {

        })
    }

    override fun finishAnswering() {
        sentenceAudioEntity.dismiss().subscribe()
        // andThen subscribes to the dismiss step only after the showing observable completes, so
        // the area is hidden only once it has been fully shown.
        vacanciesEntity
            .observeShowing()
            .toCompletable()
            .andThen(vacanciesEntity.dismiss().toCompletable())
            .subscribe(LoggingCompletableSubscriber())
    }

    override fun answerTimeout() {
        answer(SentenceFillAnswerHolder(vacanciesEntity.getResult()))
    }

}
