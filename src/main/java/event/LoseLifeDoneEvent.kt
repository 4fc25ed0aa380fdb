package event

import app.content.PTCacheStore

/**
 * Carries no data; only the fixed name tells it apart.
 */
class LoseLifeDoneEvent : PTCacheStore(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "event.darwin.lose.life.done"
    }
}
