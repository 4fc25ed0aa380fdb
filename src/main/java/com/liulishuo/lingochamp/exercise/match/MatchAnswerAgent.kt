/*
 * Connects a boolean answer panel to the answer chain. From construction on, each result the panel
 * reports through bindResult is passed to answer() as an AnswerState.MatchAnswer. startAnswering
 * subscribes to the panel's enabled stream and finishAnswering to its showing stream, each with a
 * LoggingSubscriber.
 */
package com.liulishuo.lingochamp.exercise.match

import answer.model.AnswerState
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import common.Logger
import app.core.contract.PanelState

internal class MatchAnswerAgent(private val answerAreaEntity: PanelState<Boolean>)
    : AnswerAgent() {

    override fun getName(): String = "match_answer_agent"

    init {
        answerAreaEntity.bindResult {
            answer(AnswerState.MatchAnswer(it))
        }
    }

    override fun startAnswering() {
        answerAreaEntity.observeEnabled().subscribe(LoggingSubscriber())
    }

    override fun finishAnswering() {
        Logger.d("MatchFragment", "stopAnswering")
        answerAreaEntity.observeShowing().subscribe(LoggingSubscriber())
    }
}
