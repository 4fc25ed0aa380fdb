/*
 * Base for presentation agents driven by shared lifecycle events: registerListeners subscribes one
 * EventListener to the begin, end, pause and resume ids, and handleEvent maps those events to
 * onStart, unregistering, pause and resume. end posts EndEvent and then PresentEndEvent with the
 * given data, and the running flag lets that pair go out only once per start.
 */
package com.liulishuo.lingochamp.cccore.agent

import app.content.BaseEvent
import app.content.EventListener
import app.content.EventPool
import event.BeginEvent
import event.EndEvent
import event.PauseEvent
import event.PresentEndEvent
import event.PreviousEvent
import event.ResumeEvent
import common.Logger

/**
 * description: 用于展示类，呈现类agent，主要包含生命周期事件
 */
abstract class PresentAgent(private val eventPool: EventPool) : PausableCompletableManager(), EventListener.Listener {

    /**
     * True from BeginEvent until end posts its events, and false before any BeginEvent.
     */
    private var running = false

    /**
     * Created once, so unregisterListeners passes the very object that registerListeners
     * registered.
     */
    private val eventListener by lazy {
        EventListener(this)
    }

    override fun handleEvent(event: BaseEvent): Boolean {
        when (event) {
            is BeginEvent -> {
                onStart()
            }
            is EndEvent -> {
                unregisterListeners()
            }
            is PauseEvent -> {
                pause()
            }
            is ResumeEvent -> {
                resume()
            }
        }

        // Returns false for every event, handled or not.
        return false
    }

    /**
     * A subclass overriding onStart must call super, or running stays false and end posts nothing.
     */
    open fun onStart() {
        running = true
    }

    open fun end(data: List<Any>) {
        Logger.info("PresentAgent","end...")
        // Without a running start, a repeated end only logs and posts nothing.
        if(!running){
            Logger.warn("PresentAgent","current agent is not isRunning maybe end() has called@")
            return
        }

        // EndEvent goes first, then PresentEndEvent, both carrying the same list; running is
        // cleared only after both posts.
        eventPool.post(EndEvent(data))
        eventPool.post(PresentEndEvent(data))
        running = false
    }

    open fun registerListeners() {
        eventPool.apply {
            register("event.darwin.begin",eventListener)
            register("event.darwin.end", eventListener)
            register("event.darwin.pause", eventListener)
            register("event.darwin.resume", eventListener)
        }
    }

    open fun postEvent() {
        // Posts PreviousEvent whether or not the agent is running.
        eventPool.post(PreviousEvent())
    }

    open fun unregisterListeners() {
        eventPool.apply {
            unregister("event.darwin.begin", eventListener)
            unregister("event.darwin.end", eventListener)
            unregister("event.darwin.pause", eventListener)
            unregister("event.darwin.resume", eventListener)
        }
    }

}
