package app.content

import app.content.BaseEvent

/**
 * Where subscribers register under event ids and events are posted. Each call returns whether it
 * took effect (registered, removed, or delivered and consumed).
 */
interface EventPool {

    fun register(eventId: String, listener: Subscriber?): Boolean

    fun unregister(eventId: String, listener: Subscriber?): Boolean

    fun post(event: BaseEvent): Boolean
}
