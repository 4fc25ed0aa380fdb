/*
 * Event carrying an untyped list of values under a fixed name.
 */
package event

import app.content.BaseEvent

class PresentEndEvent(
    val any: List<Any>
): BaseEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "event.darwin.presentEnd"
    }
}
