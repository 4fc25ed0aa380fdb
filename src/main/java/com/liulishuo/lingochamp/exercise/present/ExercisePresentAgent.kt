/*
 * Wraps the shared present agent for one exercise activity. Before the agent ends or posts its
 * event, prepareAgent runs so that listeners are unregistered first. Small helpers turn speed
 * changes and the slow-speed switch into named tracking events sent through EventDispatcher.
 */
package com.liulishuo.lingochamp.exercise.present

import com.liulishuo.lingochamp.cccore.agent.PresentAgent
import app.event.EventDispatcher
import app.event.EventBuilder as ExerciseMatrixCoFiller
import app.content.EventPool

abstract class ExercisePresentAgent(
    eventPool: EventPool,
    private val activityId: String,
    index: Int,
) : PresentAgent(eventPool) {

    override fun onStart() {
        super.onStart()
    }

    override fun end(data: List<Any>) {
        prepareAgent()
        super.end(data)
    }

    override fun postEvent() {
        prepareAgent()
        super.postEvent()
    }

    override fun getName(): String = "present_agent_$activityId"

    open fun prepareAgent() {
        unregisterListeners()
    }

    fun onSpeedChanged(speed: Float) {
        // Only a speed of exactly 0.7 counts as slow; any other value, such as 1.0 or 0.75, is
        // logged as play_origin.
        doSimpleUmsAction(if (speed == 0.7F) "play_slow_audio" else "play_origin")
    }

    fun doSimpleUmsAction(action: String, initMap: Map<String, String> = emptyMap()) {
        EventDispatcher.postEvent(action, initMap)
    }

    fun trackSnailSwitch(isChecked: Boolean) {
        doSimpleUmsAction("click_snail_switch", mapOf("is_slow_rate" to if (isChecked) "1" else "0"))
    }
}
