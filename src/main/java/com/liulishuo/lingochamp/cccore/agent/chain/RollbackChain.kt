/*
 * Runs the rollback step with a counter: remainingCount starts at initialCount, anyone can read
 * it, and only this class can change it. The start event calls onRollbackStart, and
 * notifyRollbackFinished ends the step.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import com.liulishuo.lingochamp.cccore.agent.StartFinishAgent
import event.FinishEvent
import event.FinishRollbackEvent
import event.StartEvent
import event.StartRollbackEvent

abstract class RollbackChain(
    val initialCount: Int
) : StartFinishAgent(
    startEventId = StartRollbackEvent.id,
    finishEventId = FinishRollbackEvent.id
) {

    var remainingCount: Int = initialCount
        private set

    /**
     * With initialCount 2 this stays true after one decrementRemaining and turns false after the
     * second. The counter has no floor, so further calls make it negative and this stays false.
     */
    open fun hasRemaining(): Boolean = remainingCount > 0

    open fun decrementRemaining() {
        remainingCount -= 1
    }

    abstract fun onRollbackStart()

    /**
     * 通知回滚完成
     */
    open fun notifyRollbackFinished() {
        finish(FinishRollbackEvent)
    }

    override fun onStartChainEvent(startEvent: StartEvent) {
        onRollbackStart()
    }

    override fun onFinishChainEvent(stopEvent: FinishEvent) {
    }

    companion object Factory {
        /**
         * Starts with zero remaining, so hasRemaining is false, and it finishes the rollback as
         * soon as it starts.
         */
        private class DefaultRollbackChain : RollbackChain(0) {
            override fun getName(): String = "default.rollback"

            override fun onRollbackStart() {
                notifyRollbackFinished()
            }
        }

        fun createDefault(): RollbackChain = DefaultRollbackChain()
    }
}
