/*
 * Parameterless event identified only by the fixed name given to BaseEvent.
 */
package event

import app.content.BaseEvent

class LoseLifeDoneEvent : BaseEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "event.darwin.lose.life.done"
    }
}
