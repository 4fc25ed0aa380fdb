/*
 * Connects an EventChainRouter to abstract hooks through one shared listener.
 * registerEventListeners subscribes it to a fixed set of ids, and handleEvent maps each received
 * event to a hook. Pause and resume ids are registered only after FinishReadQuestionEvent and are
 * dropped again on StartProcessEvent or FinishAnswerEvent. That limits those two events to the
 * window between reading the question and the answer or process step.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import app.content.EventListener as AgentEventListener
import app.content.BaseEvent
import app.event.EventBuilder
import app.event.EventAssembler as UmsListener
import app.impl.ImplHolder
import com.liulishuo.lingochamp.cccore.agent.EventChainRouter
import com.liulishuo.lingochamp.cccore.agent.NamedAgent
import event.BeginEvent
import event.CountdownDoneEvent
import event.FinishAnswerEvent
import event.FinishReadQuestionEvent
import event.PauseEvent
import event.ResumeEvent
import event.StartGuideEvent
import event.StartProcessEvent
import event.StartReadQuestionEvent
import event.StartRollbackEvent
import event.TimeOutEvent

abstract class AgentEventRouter : NamedAgent, AgentEventListener.Listener, UmsListener<EventBuilder> {

    /**
     * Defaults to a router built from ImplHolder.impl. setEventPool must run before
     * registerEventListeners, because unregister always targets the current pool, so swapping
     * later leaves the listener on the old one.
     */
    private var eventPool: EventChainRouter = EventChainRouter(ImplHolder.impl)

    /**
     * Null until registerEventListeners runs. Each call replaces it with a new listener, so
     * unregister reaches only the latest one.
     */
    private var eventListener: AgentEventListener? = null

    override fun onUmsAction(action: String, umsMap: MutableMap<String, String>, builder: EventBuilder?) {
    }

    private fun dispatchEvent(event: BaseEvent) {
        eventPool.post(event)
    }

    fun dispatchDuration(totalDuration: Long, remainingTime: Long) {
        dispatchEvent(CountdownDoneEvent(totalDuration, remainingTime))
    }

    open fun registerEventListeners() {
        eventListener = AgentEventListener(this)
        eventPool.register(FinishReadQuestionEvent.id, eventListener)
        eventPool.register(FinishAnswerEvent.eventName, eventListener)
        eventPool.register(StartProcessEvent.id, eventListener)
        eventPool.register(StartReadQuestionEvent.id, eventListener)
        eventPool.register("event.darwin.begin", eventListener)
        eventPool.register(StartRollbackEvent.id, eventListener)
        eventPool.register(StartGuideEvent.id, eventListener)
    }

    open fun unregisterEventListeners() {
        eventPool.unregister(FinishReadQuestionEvent.id, eventListener)
        eventPool.unregister(FinishAnswerEvent.eventName, eventListener)
        eventPool.unregister(StartProcessEvent.id, eventListener)
        eventPool.unregister(StartReadQuestionEvent.id, eventListener)
        eventPool.unregister("event.darwin.begin", eventListener)
        eventPool.unregister(StartRollbackEvent.id, eventListener)
        eventPool.unregister(StartGuideEvent.id, eventListener)
        // Also removes the pause and resume ids that handleEvent may still have registered if
        // teardown happens mid-window.
        eventPool.unregister("event.darwin.pause", eventListener)
        eventPool.unregister("event.darwin.resume", eventListener)
    }

    fun setEventPool(eventPool: EventChainRouter) {
        this.eventPool = eventPool
    }

    /**
     * Posts a TimeOutEvent. AnswerAgent reacts to it by ending answering with an empty answer.
     */
    fun dispatchReset() {
        dispatchEvent(TimeOutEvent())
    }

    /**
     * Events not listed below are ignored, and the result is false for every event. The mapping is
     * FinishReadQuestionEvent to onPause, StartProcessEvent or FinishAnswerEvent to onResume,
     * PauseEvent to onProcessStart, and ResumeEvent to onProcessEnd.
     */
    override fun handleEvent(event: BaseEvent): Boolean {
        when (event) {
            is FinishReadQuestionEvent -> {
                // Registering here is what opens the window in which PauseEvent and ResumeEvent
                // can reach this agent.
                eventPool.register("event.darwin.pause", eventListener)
                eventPool.register("event.darwin.resume", eventListener)
                onPause()
            }
            is StartProcessEvent,
            is FinishAnswerEvent -> {
                eventPool.unregister("event.darwin.pause", eventListener)
                eventPool.unregister("event.darwin.resume", eventListener)
                onResume()
            }
            is PauseEvent -> {
                onProcessStart()
            }
            is ResumeEvent -> {
                onProcessEnd()
            }
            is BeginEvent,
            is StartGuideEvent -> {
                onFinishEvent()
            }
            is StartReadQuestionEvent -> {
                onReadQuestionStart()
            }
            is StartRollbackEvent -> {
                onRollback()
            }
        }
        return false
    }

    abstract fun onRollback()

    abstract fun onReadQuestionStart()

    abstract fun onPause()

    abstract fun onResume()

    abstract fun onFinishEvent()

    open fun onProcessStart() {}

    open fun onProcessEnd() {}

    companion object Factory
}
