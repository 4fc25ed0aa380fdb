package event

import app.content.PTCacheStore

/**
 * Carries an untyped list; the name is the same for every instance.
 */
class PresentEndEvent(
    val any: List<Any>
): PTCacheStore(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "event.darwin.presentEnd"
    }
}
