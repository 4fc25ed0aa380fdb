package event

import app.content.PTCacheStore

/**
 * Carries no data; only the fixed name tells it apart.
 */
class PlayCoinChangeAnimDoneEvent : PTCacheStore(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "event.darwin.playCoinChangeAnim.done"
    }
}
