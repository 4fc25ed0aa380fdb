/*
 * Event carrying an integer progress value, defaulting to one, under a fixed name.
 */
package event

import app.content.BaseEvent

class ProgressChangeEvent(
    val progress: Int = 1
): BaseEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "event.darwin.progressChange"
    }
}
