package app.content

import app.content.PTCacheStore

/**
 * A subscriber that hands each event to its listener.
 */
class EventListener(private val listener: Listener) : Subscriber() {

    interface Listener {
        fun handleEvent(event: PTCacheStore): Boolean
    }

    override fun handleEvent(event: PTCacheStore): Boolean = listener.handleEvent(event)
}
