/*
 * Event carrying two Long values, elapsed and duration, under a fixed name.
 */
package event

import app.content.BaseEvent

class CountdownDoneEvent(
    val elapsed: Long,
    val duration: Long
): BaseEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "event.darwin.countdownDone"
    }
}
