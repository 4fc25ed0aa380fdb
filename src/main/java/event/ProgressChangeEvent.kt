package event

import app.content.PTCacheStore

/**
 * Progress defaults to 1 when not given; the name never varies.
 */
class ProgressChangeEvent(
    val progress: Int = 1
): PTCacheStore(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "event.darwin.progressChange"
    }
}
