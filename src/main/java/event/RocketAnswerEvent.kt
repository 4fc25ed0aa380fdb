/*
 * Carries an answer state and a correctness flag, extending BaseEvent directly with an unprefixed
 * fixed name.
 */
package event

import answer.model.AnswerState
import app.content.BaseEvent

class RocketAnswerEvent(
        val answer: AnswerState,
        val correct: Boolean
) : BaseEvent(Companion.eventName) {

    companion object {

        val eventName = "event.rocket.answer"
    }

}
