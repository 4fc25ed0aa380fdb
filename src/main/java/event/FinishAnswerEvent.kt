/*
 * Finish-type event carrying an answer state and a correctness flag; its name comes from
 * EventChainRouter.withPrefix, and toString appends the answer.
 */
package event

import answer.model.AnswerState
import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

class FinishAnswerEvent(val answer: AnswerState, val correct: Boolean) :
        FinishEvent(Companion.eventName) {

    companion object {

        val eventName = EventChainRouter.withPrefix("finishAnswer")
    }

    override fun toString(): String {
        return super.toString() + answer.toString()
    }

}
