package event

import app.content.PTCacheStore

/**
 * Both values are required; no time unit is fixed here.
 */
class CountdownDoneEvent(
    val elapsed: Long,
    val duration: Long
): PTCacheStore(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "event.darwin.countdownDone"
    }
}
