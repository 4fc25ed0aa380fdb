/*
 * Supplies the dialog agent's answers: the rocket answer is matchData.answer and the fallback is
 * its negation, so the two always differ. handleRocketMode does nothing.
 */
package com.liulishuo.lingochamp.exercise.match

import android.app.Activity
import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent

internal class MatchRocketAgent(
    private val matchData: MatchData,

    activity: Activity
) : ActivityDialogAgent(activity) {
    override fun getName(): String =
            "match_rocket_agent"

    override fun getRocketAnswer(): AnswerState {
        return AnswerState.MatchAnswer(matchData.answer)
    }

    override fun getFallbackAnswer(): AnswerState {
        return AnswerState.MatchAnswer(!matchData.answer)
    }

    override fun handleRocketMode() {
    }
}
