/*
 * Gives ActivityDialogAgent two ready answers built from ClozeData: the full list of correct
 * texts, and a list with a wrong option for every blank.
 */
package com.liulishuo.lingochamp.exercise.cloze

import android.app.Activity
import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent

internal class ClozeRocketAgent(
    private val clozeData: ClozeData,
    activity: Activity,
) : ActivityDialogAgent(activity) {

    private val agentName = "cloze_rocket_agent"

    override fun getRocketAnswer(): AnswerState =
        AnswerState.StringListAnswer(clozeData.answer, false)

    override fun getFallbackAnswer(): AnswerState {
        val blankOptions = clozeData.clozeWords.filter { it.isBlank }
        // for every blank, the first option that is not a correct answer
        val fallbackOptions =
        blankOptions.map { word -> word.options.first { it !in clozeData.answer } }
        return AnswerState.StringListAnswer(fallbackOptions, false)
    }

    override fun onAnswerNormal() {
    }

    override fun getName(): String = agentName
}
