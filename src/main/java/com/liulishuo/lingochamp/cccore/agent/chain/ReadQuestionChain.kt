/*
 * Runs the question-reading step: the start event calls onReadQuestionStart, the finish event
 * calls onReadQuestionStop, and a subclass ends reading with finishReadQuestion. The chain also
 * listens for the answer-finish event. The default chain finishes as soon as it starts, so reading
 * is skipped.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import com.liulishuo.lingochamp.cccore.agent.StartFinishAgent
import event.FinishAnswerEvent
import event.FinishEvent
import event.FinishReadQuestionEvent
import event.StartEvent
import event.StartReadQuestionEvent

abstract class ReadQuestionChain : StartFinishAgent(
    startEventId = StartReadQuestionEvent.id,
    finishEventId = FinishReadQuestionEvent.id
) {

    abstract fun onReadQuestionStart()

    abstract fun onReadQuestionStop()

    /**
     * 完成题目播放
     */
    fun finishReadQuestion() {
        finish(FinishReadQuestionEvent)
    }

    override fun onStartChainEvent(startEvent: StartEvent) {
        onReadQuestionStart()
    }

    override fun onFinishChainEvent(stopEvent: FinishEvent) {
        onReadQuestionStop()
    }

    /**
     * Calls super first so the base ids stay in the list, then adds FinishAnswerEvent.eventName to
     * that same list.
     */
    override fun initAdditionEventIds(additionEventId: ArrayList<String>) {
        super.initAdditionEventIds(additionEventId)
        additionEventId.add(FinishAnswerEvent.eventName)
    }

    companion object Factory {
        private class DefaultReadQuestionChain : ReadQuestionChain() {
            override fun onReadQuestionStart() {
                finishReadQuestion()
            }

            override fun onReadQuestionStop() {
            }

            override fun getName(): String = "default.ReadQuestion"
        }

        fun createDefault(): ReadQuestionChain = DefaultReadQuestionChain()
    }
}
