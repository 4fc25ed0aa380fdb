/*
 * Handles the activity-tips step of the chain. On the start event it shows tips unless the event's
 * result is an Outcome.Success, and otherwise ends the step at once with FinishActivityTipsEvent.
 * Subclasses override showTips and must call finishTips themselves to end the step. The Factory
 * default skips tips for every start event.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import answer.model.Outcome
import com.liulishuo.lingochamp.cccore.agent.StartFinishAgent
import event.FinishActivityTipsEvent
import event.FinishEvent
import event.StartActivityTipsEvent
import event.StartEvent

abstract class ActivityTipsAgent :
    StartFinishAgent(
        StartActivityTipsEvent.eventName,
        FinishActivityTipsEvent.id
    ) {

    private fun shouldShowTips(startEvent: StartEvent): Boolean {
        // Any start event that is not a StartActivityTipsEvent returns false, so the step finishes
        // immediately.
        return startEvent is StartActivityTipsEvent<*> && startEvent.result !is Outcome.Success<*>
    }

    override fun onStartChainEvent(startEvent: StartEvent) {
        if (shouldShowTips(startEvent)) {
            showTips()
        } else {
            finishTips()
        }
    }

    /**
     * Does nothing by default, so a subclass that overrides neither method leaves the step open
     * when tips should show.
     */
    open fun showTips() {}

    override fun onFinishChainEvent(stopEvent: FinishEvent) {}

    fun finishTips() {
        finish(FinishActivityTipsEvent)
    }

    private class DefaultActivityTipsAgent : ActivityTipsAgent() {
        override fun getName(): String = "default.activity-tips"

        /**
         * Ignores the result entirely, unlike the base rule.
         */
        override fun onStartChainEvent(startEvent: StartEvent) {
            finishTips()
        }
    }

    companion object Factory {
        fun createDefault(): ActivityTipsAgent {
            return DefaultActivityTipsAgent()
        }
    }
}
