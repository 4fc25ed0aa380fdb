/*
 * Runs the answer step of the chain. The start event sets isAnswering and calls startAnswering.
 * The first answer to arrive while answering clears the flag and posts FinishAnswerEvent, and
 * later answers in the same round are dropped. It also listens for time-out and rocket-answer
 * events, which it adds to its lifecycle ids.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import answer.model.AnswerState
import app.content.BaseEvent
import com.liulishuo.lingochamp.cccore.agent.StartFinishAgent
import event.FinishAnswerEvent
import event.FinishEvent
import event.RocketAnswerEvent
import event.StartAnswerEvent
import event.StartEvent
import event.TimeOutEvent
import common.Logger

/**
 *  start:StartAnswerEvent
 *  finish:FinishAnswerEvent
 */

abstract class AnswerAgent : StartFinishAgent(StartAnswerEvent.id, FinishAnswerEvent.eventName) {

    /**
     * Gate that lets only one FinishAnswerEvent through per round. Only the start event sets it;
     * an answer or the finish event clears it.
     */
    @Volatile
    private var isAnswering = false

    protected open fun answer(answer: AnswerState) {
        onAnswered(answer, false)
    }

    /**
     * 答题。
     */
    private fun onAnswered(answer: AnswerState, isNeedImmediateFinish: Boolean) {
        Logger.log("AnswerAgent", "answered ,answer:$answer,isNeedImmediateFinish:$isNeedImmediateFinish,isAnswering:$isAnswering")
        // A second answer, or an answer after a time-out, finds the flag false and is only logged.
        if (isAnswering) {
            isAnswering = false
            finish(FinishAnswerEvent(answer, isNeedImmediateFinish))
        }
    }

    /**
     * Ends the answering UI first, then submits Empty(true). That finishes the step only if
     * answering was still in progress.
     */
    private fun resetAnswer() {
        finishAnswering()
        answerTimeout()
    }

    open fun answerTimeout() {
        answer(AnswerState.Empty(true))
    }

    override fun onOtherEvent(event: BaseEvent) {
        super.onOtherEvent(event)
        when (event) {

            is TimeOutEvent -> {
                resetAnswer()
            }
            is RocketAnswerEvent -> {
                if (isAnswering) {
                    val answer = event.answer
                    // DefaultRocket answers are skipped. Others finish with isNeedImmediateFinish
                    // set to the opposite of correct, so a wrong answer passes true.
                    if (answer !is AnswerState.DefaultRocket) {
                        onAnswered(event.answer, !event.correct)
                    }
                }
            }
        }
    }

    override fun initAdditionLifeCycleEventIds(additionLifeCycleEventId: ArrayList<String>) {
        super.initAdditionLifeCycleEventIds(additionLifeCycleEventId)
        additionLifeCycleEventId.add("event.darwin.timeOut")
        additionLifeCycleEventId.add(RocketAnswerEvent.eventName)
    }

    override fun onFinishChainEvent(stopEvent: FinishEvent) {
        isAnswering = false
        finishAnswering()
    }

    override fun onStartChainEvent(startEvent: StartEvent) {
        isAnswering = true
        startAnswering()
    }

    /**
     * 开始答题。
     */
    abstract fun startAnswering()

    /**
     * 结束答题。
     */
    abstract fun finishAnswering()


    companion object Factory
}
