/*
 * Event carrying previous and current integer values plus a float scale, under a fixed name.
 */
package event

import app.content.BaseEvent

class CoinChangeEvent(
    val previous: Int,
    val current: Int,
    val scale: Float 
) : BaseEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "event.darwin.coinChange"
    }

}
