/*
 * Runs the guide step of the chain. The start event calls startGuide, and execute ends the step by
 * posting FinishGuideEvent. The Factory default calls execute straight away, so the step finishes
 * without showing anything.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import com.liulishuo.lingochamp.cccore.agent.StartFinishAgent
import event.FinishEvent
import event.FinishGuideEvent
import event.StartEvent
import event.StartGuideEvent

/**
 *  start:StartGuideEvent
 *  finish:FinishGuideEvent
 */

abstract class GuideAgent : StartFinishAgent(StartGuideEvent.id, FinishGuideEvent.id), ChainStep {

    /**
     * Subclasses call this when their guide is done. Nothing else posts the finish.
     */
    override fun execute() {
        finish(FinishGuideEvent)
    }

    override fun onStartChainEvent(startEvent: StartEvent) {
        startGuide()
    }

    abstract fun startGuide()

    override fun onFinishChainEvent(stopEvent: FinishEvent) {}

    private class DefaultGuideAgent : GuideAgent() {
        override fun getName(): String = "default.guide"

        override fun startGuide() {
            execute()
        }
    }

    companion object Factory {
        fun createDefault(): GuideAgent {
            return DefaultGuideAgent()
        }
    }
}
