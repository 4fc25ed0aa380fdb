/*
 * Event carrying an untyped output list under a fixed name.
 */
package event

import app.content.BaseEvent

class OutputDoneEvent(val output: List<Any>) : BaseEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "event.darwin.outputDone"
    }
}
