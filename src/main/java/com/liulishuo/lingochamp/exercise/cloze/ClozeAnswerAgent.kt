/*
 * Connects the AnswerAgent lifecycle to a ClozePresenter. Options the presenter reports become
 * answers, and start, finish and timeout each log and then drive the presenter.
 */
package com.liulishuo.lingochamp.exercise.cloze

import app.cloze.ClozePresenter
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import common.Logger

internal class ClozeAnswerAgent(private val clozeAndChoiceAreaEntity: ClozePresenter) : AnswerAgent() {

    private var agentName = "cloze_answer_agent"

    init {
        // every chosen option is handed on as this agent's answer
        clozeAndChoiceAreaEntity.bindResult { option -> answer(option) }
    }

    override fun startAnswering() {
        Logger.d("ClozeFragment", "startAnswering")

        clozeAndChoiceAreaEntity.show().subscribe()
    }

    override fun finishAnswering() {
        Logger.d("ClozeFragment", "stopAnswering")
        clozeAndChoiceAreaEntity.observeEnabled().subscribe()
    }

    /**
     * A timeout only resets the presenter, and no answer is passed to answer() here.
     */
    override fun answerTimeout() {
        Logger.d("ClozeFragment", "timeOutSubmit")
        clozeAndChoiceAreaEntity.reset()
    }

    override fun getName(): String = agentName
}
