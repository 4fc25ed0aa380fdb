/*
 * Runs the teacher-response step: the start event must be a StartTeacherResponseEvent, and its
 * accepted flag goes to onTeacherResponse. The subclass ends the step with finishTeacherResponse,
 * and the finish event runs the optional onTeacherResponseStop.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import com.liulishuo.lingochamp.cccore.agent.StartFinishAgent
import event.FinishEvent
import event.FinishTeacherResponseEvent
import event.StartEvent
import event.StartTeacherResponseEvent

abstract class TeacherResponseChain : StartFinishAgent(
    startEventId = StartTeacherResponseEvent.eventName,
    finishEventId = FinishTeacherResponseEvent.id
) {

    abstract fun onTeacherResponse(accepted: Boolean)

    /**
     * 完成老师回应
     */
    fun finishTeacherResponse() {
        finish(FinishTeacherResponseEvent)
    }

    override fun onFinishChainEvent(stopEvent: FinishEvent) {
        onTeacherResponseStop()
    }

    open fun onTeacherResponseStop() {
    }

    override fun onStartChainEvent(startEvent: StartEvent) {
        // The cast throws ClassCastException if any other StartEvent type reaches this method.
        onTeacherResponse((startEvent as StartTeacherResponseEvent).accepted)
    }

    companion object Factory {
        private class DefaultTeacherResponseChain : TeacherResponseChain() {
            override fun getName(): String = "default.teacher-response"

            /**
             * Ignores accepted and finishes at once.
             */
            override fun onTeacherResponse(accepted: Boolean) {
                finishTeacherResponse()
            }
        }

        fun createDefault(): TeacherResponseChain = DefaultTeacherResponseChain()
    }
}
