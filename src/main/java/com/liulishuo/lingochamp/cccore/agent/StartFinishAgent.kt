/*
 * Base for a stage agent that listens for one start id and one finish id through an
 * EventChainRouter, which by default wraps the ImplHolder.impl pool current at construction.
 * registerAll creates the listener and subscribes it; NamedEvents then go to dispatchChainEvent,
 * which subscribes the extra lifecycle ids on start and drops them on finish, while pause and
 * resume map to pause() and resume() and anything else reaches onOtherEvent. finish posts through
 * the same router, so finishes with chain ids get its start/finish pairing check. The listener
 * stays null until registerAll runs.
 */
package com.liulishuo.lingochamp.cccore.agent

import app.content.BaseEvent
import app.content.EventListener
import app.event.EventAssembler
import app.event.EventBuilder
import app.impl.ImplHolder
import event.FinishEvent
import event.NamedEvent
import event.PauseEvent
import event.ResumeEvent
import event.StartEvent

abstract class StartFinishAgent(
    val startEventId: String,
    val finishEventId: String
) : PausableCompletableManager(),
    EventListener.Listener,
    EventAssembler<EventBuilder> {
    private val additionEventIds = ArrayList<String>()
    private val additionLifeCycleEventIds = ArrayList<String>()
    private var eventListener: EventListener? = null

    /**
     * Runs during base-class construction, before the subclass's own properties are initialised
     * and before eventChain below is set, so overrides of the two init hooks must not read either.
     */
    init {
        initAdditionEventIds(additionEventIds)
        initAdditionLifeCycleEventIds(additionLifeCycleEventIds)
    }

    /**
     * setEventChain replaces this router and has to be called before registerAll, so that
     * registering and later unregistering use the same router.
     */
    private var eventChain: EventChainRouter = EventChainRouter(ImplHolder.impl)

    open val pauseResumeEnabled = true

    fun postEvent(event: BaseEvent) {
        eventChain.post(event)
    }

    //不会使lifecycle流程，只解绑响应的事件
    open fun releaseAgent() {
        unregisterAll()
    }

    private fun unregisterAdditionLifeCycle() {
        additionLifeCycleEventIds.forEach {
            eventChain.unregister(it, eventListener)
        }
    }

    private fun unregisterPauseResume() {
        eventChain.apply {
            unregister("event.darwin.pause", eventListener)
            unregister("event.darwin.resume", eventListener)
        }
    }

    fun setEventChain(eventPool: EventChainRouter) {
        eventChain = eventPool
    }

    open fun unregisterAll() {
        eventChain.unregister(startEventId, eventListener)
        eventChain.unregister(finishEventId, eventListener)

        if (!pauseResumeEnabled) {
            unregisterPauseResume()
        }

        additionEventIds.forEach {
            eventChain.unregister(it, eventListener)
        }
    }

    override fun onUmsAction(action: String, umsMap: MutableMap<String, String>, builder: EventBuilder?) {

    }

    /**
     * Final, so subclasses customise through the hooks; every branch returns false.
     */
    final override fun handleEvent(event: BaseEvent): Boolean {
        if (event is NamedEvent) {
            dispatchChainEvent(event)
        } else{
            when(event){
                is PauseEvent -> pause()
                is ResumeEvent -> resume()
                else -> {
                    onOtherEvent(event)
                }
            }
        }
        return false
    }


    private fun registerAdditionLifeCycle() {
        additionLifeCycleEventIds.forEach {
            eventChain.register(it, eventListener)
        }
    }

    private fun registerPauseResume() {
        eventChain.apply {
            register("event.darwin.pause",eventListener)
            register("event.darwin.resume",eventListener)
        }
    }

    /**
     * Start registers the lifecycle listeners before onStartChainEvent runs, and finish removes
     * them before onFinishChainEvent runs.
     */
    private fun dispatchChainEvent(event: NamedEvent) {
        when (event) {
            is StartEvent -> {
                if (pauseResumeEnabled) {
                    registerPauseResume()
                }
                registerAdditionLifeCycle()
                onStartChainEvent(event)
            }
            is FinishEvent -> {
                if (pauseResumeEnabled) {
                    unregisterPauseResume()
                }
                unregisterAdditionLifeCycle()
                onFinishChainEvent(event)
            }
            else -> {
                IllegalArgumentException("can't support $event")
            }
        }
    }

    abstract fun onFinishChainEvent(event: FinishEvent)

    abstract fun onStartChainEvent(event: StartEvent)

    /**
     * Goes through postEvent, so the router's start/finish pairing applies when the event id
     * carries the chain prefix.
     */
    fun finish(finishEvent: FinishEvent) {
        postEvent(finishEvent)
    }

    /**
     * Called once from init with an empty list; ids added here are registered and unregistered
     * together with the start and finish ids.
     */
    open fun initAdditionEventIds(additionEventId: ArrayList<String>) {

    }

    /**
     * Called once from init; ids added here are subscribed only between a start event and its
     * finish event.
     */
    open fun initAdditionLifeCycleEventIds(additionLifeCycleEventId: ArrayList<String>) {

    }

    open fun onOtherEvent(event: BaseEvent) {
    }

    override fun toString(): String {
        return "Agent(startEventId='$startEventId', finishEventId='$finishEventId', name='$name')"
    }

    /**
     * Creates a new EventListener on each call, so calling registerAll twice leaves the first
     * listener subscribed while unregisterAll can remove only the second.
     */
    open fun registerAll() {
        eventListener = EventListener(this)
        eventChain.register(startEventId, eventListener)
        eventChain.register(finishEventId, eventListener)

        if (!pauseResumeEnabled) {
            registerPauseResume()
        }

        additionEventIds.forEach {
            eventChain.register(it, eventListener)
        }
    }
}
