/*
 * Event carrying an award count and an enabled flag under a fixed name.
 */
package event

import app.content.BaseEvent

class AwardOutputDoneEvent(
    val count: Int = 0,
    val enabled: Boolean = true
) : BaseEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "event.darwin.awardOutputDone"
    }
}
