/*
 * Start-type event wrapping a generic Outcome result, with its name built by
 * EventChainRouter.withPrefix.
 */
package event

import answer.model.Outcome
import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

class StartActivityTipsEvent<T>(val result: Outcome<T>) : StartEvent(Companion.eventName) {

    companion object {

        val eventName = EventChainRouter.withPrefix("startActivityTips")
    }
}
