package app.content

import app.content.BaseEvent

/**
 * Event pool that delivers a posted event at once, on the posting thread, to the subscribers of
 * its id in priority order, until one consumes it. A subscriber may register or unregister while
 * an event is being delivered.
 */
open class EventDispatcher : EventPool {

    private val subscribers = HashMap<String, MutableList<Subscriber>>()

    override fun register(eventId: String, listener: Subscriber?): Boolean {
        if (listener == null) return false
        synchronized(subscribers) {
            val list = subscribers.getOrPut(eventId) { ArrayList() }
            if (list.contains(listener)) return false
            list.add(listener)
            list.sortByDescending { it.priority }
        }
        return true
    }

    override fun unregister(eventId: String, listener: Subscriber?): Boolean {
        synchronized(subscribers) {
            return subscribers[eventId]?.remove(listener) ?: false
        }
    }

    override fun post(event: BaseEvent): Boolean = dispatch(event)

    open fun dispatch(event: BaseEvent): Boolean {
        val list = synchronized(subscribers) { subscribers[event.id]?.toList() } ?: return false
        for (subscriber in list) {
            if (subscriber.handleEvent(event)) return true
        }
        return false
    }
}
