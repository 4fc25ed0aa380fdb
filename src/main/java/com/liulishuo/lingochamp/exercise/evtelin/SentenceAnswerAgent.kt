/*
 * Adapts an EvteLinPresenter to the AnswerAgent chain: presenter results go to answer(), and
 * startAnswering and finishAnswering subscribe to the presenter's enabled and showing streams.
 */
package com.liulishuo.lingochamp.exercise.evtelin

import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import evtelin.EvteLinPresenter

internal class SentenceAnswerAgent(private val entity: EvteLinPresenter) : AnswerAgent() {
    override fun getName(): String = "sentence_answer_agent"

    init {
        entity.bindResult {
            answer(it)
        }
    }

    override fun finishAnswering() {
        entity.observeShowing().subscribe()
    }

    override fun startAnswering() {
        entity.observeEnabled().subscribe()
    }
}
