package app.content

import app.content.BaseEvent

/**
 * A subscriber that hands each event to its listener.
 */
class EventListener(private val listener: Listener) : Subscriber() {

    interface Listener {
        fun handleEvent(event: BaseEvent): Boolean
    }

    override fun handleEvent(event: BaseEvent): Boolean = listener.handleEvent(event)
}
