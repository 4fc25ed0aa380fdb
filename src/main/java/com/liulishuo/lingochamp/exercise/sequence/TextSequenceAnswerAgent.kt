/*
 * Connects the presenter to the agent chain: starting and finishing answering subscribe to
 * presenter streams, and the result callback bound at construction reports each submitted option
 * order as an answer.
 */
package com.liulishuo.lingochamp.exercise.sequence

import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import sequence.TextSequencePresenter
import common.Logger

class TextSequenceAnswerAgent(private val entity: TextSequencePresenter) : AnswerAgent() {
    private var timedOut: Boolean = false
    override fun startAnswering() {
        Logger.d("TextSequenceFragment", "startAnswering")
        timedOut = false
        entity.observeEnabled().subscribe()
    }

    override fun finishAnswering() {
        Logger.d("TextSequenceFragment", "stopAnswering")
        entity.observeShowing().subscribe()
    }

    override fun answerTimeout() {
        // Set before the submit click, so the flag read by the bound result callback is already
        // true when that click produces an answer.
        timedOut = true
        entity.clickSubmit()
    }

    val isTimedOut: Boolean
        get() = timedOut
    override fun getName(): String = "text_sequence_answer_agent"

    init {
        entity.bindResult { options ->
            super.answer(TextSequenceOrderAnswer(options, isTimedOut))
        }
    }
}
