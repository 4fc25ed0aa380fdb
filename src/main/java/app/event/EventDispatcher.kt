/*
 * Once register is called, receives UmsEvents from the shared pool and fans each one out. Every
 * added assembler sees the action, the params and the target, and then one sink handles the event.
 * Events flagged to use the default target go to topUmsAction, which must be set before such an
 * event arrives. Other events go to the optional sub sink, or to none while it is cleared.
 */
package app.event

import app.analytics.UmsActionSink
import app.content.BaseEvent
import app.content.Subscriber
import app.content.AppEventPool

class EventDispatcher<T : EventSetHolder<T>> :
    Subscriber(0) {
    private var subUmsAction: UmsActionSink? = null
    lateinit var topUmsAction: UmsActionSink
    private val assemblers = ArrayList<EventAssembler<T>>()

    companion object {
        val manager = AppEventPool()
        fun newEvent(action: String) = EventBuilder2<EventBuilder>(action)
        fun postEvent(action: String, map: Map<String, String>?) {
            manager.post(UmsEvent<EventBuilder>(action, map, true, null))
        }
    }

    override fun handleEvent(event: BaseEvent): Boolean {
        (event as UmsEvent<T>).run {
            // Builds a fresh map per event, so changes made by assemblers never reach the event's
            // extras; null extras give an empty map.
            val params = if (extras != null) HashMap(extras) else HashMap()
            assemblers.forEach {
                it.onUmsAction(action, params, target)
            }
            if (useDefaultTarget) {
                topUmsAction.doUmsAction(action, params)
            } else {
                subUmsAction?.run {
                    doUmsAction(action, params)
                }
            }
        }

        return false
    }

    fun setSubUmsAction(subUmsAction: UmsActionSink) {
        this.subUmsAction = subUmsAction
    }

    fun clearSubUmsAction() {
        subUmsAction = null
    }

    fun addAssembler(assembler: EventAssembler<T>) {
        assemblers.add(assembler)
    }

    fun removeAssembler(assembler: EventAssembler<T>) {
        assemblers.remove(assembler)
    }

    fun register() {
        manager.register(UmsEvent.eventName, this)
    }

    fun unregister() {
        manager.unregister(UmsEvent.eventName, this)
    }
}
