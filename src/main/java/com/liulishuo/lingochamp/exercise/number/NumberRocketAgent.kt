/*
 * Supplies the number exercise's right answer and fallback answer to ActivityDialogAgent, built
 * from the question data. The right option id drives both the grid presenter update and the rocket
 * answer.
 */
package com.liulishuo.lingochamp.exercise.number

import android.app.Activity
import answer.model.AnswerState
import app.exercise.number.NumberGridPresenter
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer

internal class NumberRocketAgent(
    private val numberGridOptionsEntity: NumberGridPresenter,
    private val numberGridOptionData: NumberGridOptionData,
    activity: Activity
) : ActivityDialogAgent(activity) {
    override fun getName(): String =
            "number_rocket_agent"

    override fun onAnswerNormal() {
        // setNumber gets the right option id, the same value used as the rocket answer.
        numberGridOptionsEntity.setNumber(numberGridOptionData.rightAnswerOptionId)
    }

    override fun getRocketAnswer(): AnswerState = OptionAnswer(numberGridOptionData.rightAnswerOptionId)

    // The first option that is not the right answer
    override fun getFallbackAnswer(): AnswerState = OptionAnswer(
        numberGridOptionData.options.first { it.id != numberGridOptionData.rightAnswerOptionId }.id
    )
}
