/*
 * Connects the fill answer area to the answer chain. Results from the area are passed to answer(),
 * and the answering lifecycle hooks trigger the area's enabled, showing and forced-submit states.
 */
package com.liulishuo.lingochamp.exercise.fill

import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.exercise.fill.entity.FillAnswerAreaEntity
import common.Logger

class FillAnswerAgent(
    private val entity: FillAnswerAreaEntity
): AnswerAgent() {
    override fun getName(): String = "fill_answer_agent"

    init {
        entity.bindResult {
            answer(it)
            Logger.d("FillFragment","answered:$it")
        }
    }

    override fun startAnswering() {
        Logger.d("FillFragment","startAnswering")
        entity.observeEnabled().subscribe(LoggingSubscriber())
    }

    override fun finishAnswering() {
        Logger.d("FillFragment","stopAnswering")
        entity.observeShowing().subscribe(LoggingSubscriber())
    }

    override fun answerTimeout() {
        Logger.d("FillFragment","timeOutSubmit")
        // The listener is set before forceSubmit so that the forced result reaches answer().
        entity.setResultListener { answer(it) }
        entity.forceSubmit()
    }
}
