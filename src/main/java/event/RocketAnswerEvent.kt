package event

import answer.model.AnswerState
import app.content.PTCacheStore

class RocketAnswerEvent(
        val answer: AnswerState,
        val correct: Boolean
) : PTCacheStore(Companion.eventName) {

    companion object {

        /**
         * A public, non-const name in the companion, readable from outside.
         */
        val eventName = "event.rocket.answer"
    }

}
