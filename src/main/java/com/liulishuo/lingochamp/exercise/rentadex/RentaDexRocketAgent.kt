/*
 * Supplies the preset answers for the spot-the-error rocket mode.
 */
package com.liulishuo.lingochamp.exercise.rentadex

import android.app.Activity
import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent

class RentaDexRocketAgent(private val data: RentaDexData, activity: Activity) : ActivityDialogAgent(activity) {

    override fun getName(): String = "spot_error_rocket_agent"

    override fun handleRocketMode() {

    }

    override fun getRocketAnswer(): AnswerState {
        return AnswerState.RentaDexAnswer(data.answerIndexes.keys)
    }

    override fun getFallbackAnswer(): AnswerState {
        // Shifts every picked index up by one, so picks {1, 3, 4} are sent as {2, 4, 5}.
        return AnswerState.RentaDexAnswer(data.answerIndexes.keys.asSequence().map { it + 1 }.toHashSet())
    }
}
