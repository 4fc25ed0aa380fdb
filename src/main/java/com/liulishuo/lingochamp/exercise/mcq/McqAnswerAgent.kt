/*
 * Connects a text options entity to the answer chain. Results bound at construction go to
 * answer(), startAnswering enables the options, and finishAnswering switches them back to showing.
 */
package com.liulishuo.lingochamp.exercise.mcq

import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.exercise.base.entity.OptionsEntity
import common.Logger

class McqAnswerAgent(private val textOptionsEntity: OptionsEntity) : AnswerAgent() {
    override fun getName(): String {
        return agentName
    }

    private var agentName = "mcq_anwser_agent"


    /**
     * The binding is made once in init rather than in startAnswering, so it does not depend on
     * answering having started.
     */
    init {
        textOptionsEntity.bindResult {
            super.answer(it)
        }
    }

    override fun startAnswering() {
        Logger.debug("McqFragment", "startAnswering")
        textOptionsEntity.observeEnabled()
            .subscribe()
    }

    override fun finishAnswering() {
        Logger.debug("McqFragment", "stopAnswering")
        textOptionsEntity.observeShowing()
            .subscribe()
    }
}
