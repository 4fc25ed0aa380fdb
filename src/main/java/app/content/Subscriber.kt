package app.content

import app.content.BaseEvent

/**
 * Receives the events of the ids it is registered under. Subscribers of higher priority get an
 * event first; returning true consumes it, so later subscribers don't get it.
 */
abstract class Subscriber(val priority: Int = 0) {

    abstract fun handleEvent(event: BaseEvent): Boolean
}
