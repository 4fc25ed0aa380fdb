/*
 * Runs the resign step: the start event calls onResignStart, and a subclass ends the step with
 * finishResign, which passes FinishResignEvent to the base finish. The finish event needs no work.
 * The default chain resigns at once by finishing inside onResignStart.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import com.liulishuo.lingochamp.cccore.agent.StartFinishAgent
import event.FinishEvent
import event.FinishResignEvent
import event.StartEvent
import event.StartResignEvent

abstract class ResignChain : StartFinishAgent(
    startEventId = StartResignEvent.id,
    finishEventId = FinishResignEvent.id
) {

    abstract fun onResignStart()

    /**
     * 完成认输
     */
    fun finishResign() {
        finish(FinishResignEvent)
    }

    override fun onFinishChainEvent(stopEvent: FinishEvent) {
    }

    override fun onStartChainEvent(startEvent: StartEvent) {
        onResignStart()
    }

    companion object Factory {
        private class DefaultResignChain : ResignChain() {
            override fun getName(): String = "default.resign"

            override fun onResignStart() {
                finishResign()
            }
        }

        fun createDefault(): ResignChain = DefaultResignChain()
    }
}
