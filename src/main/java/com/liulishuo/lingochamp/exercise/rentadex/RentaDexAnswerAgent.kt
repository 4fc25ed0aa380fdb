package com.liulishuo.lingochamp.exercise.rentadex

import answer.model.AnswerState
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import app.rentadex.presenter.RentaDexPresenter

class RentaDexAnswerAgent(private val entity: RentaDexPresenter) : AnswerAgent() {

    override fun getName(): String = "spot_error_answer_agent"

    /**
     * Bound in init so every result from the presenter is reported as a RentaDexAnswer, even
     * before answering starts.
     */
    init {
        entity.bindResult {
            answer(AnswerState.RentaDexAnswer(it))
        }
    }

    override fun startAnswering() {
        entity.observeEnabled().subscribe()
    }

    override fun finishAnswering() {
        entity.observeShowing().subscribe()
    }
}
