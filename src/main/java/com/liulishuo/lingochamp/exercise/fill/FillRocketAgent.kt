/*
 * Supplies the answers used by its ActivityDialogAgent base. The rocket answer is the expected
 * word list from getCheckedWords, and the fallback answer is that same list with its first and
 * last words exchanged.
 */
package com.liulishuo.lingochamp.exercise.fill

import android.app.Activity
import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.fill.entity.FillAnswerAreaEntity

class FillRocketAgent(
    private val data: FillData, activity: Activity,
    private val fillAnswerAreaEntity: FillAnswerAreaEntity
) : ActivityDialogAgent(activity) {
    override fun getName(): String = "fill_rocket_agent"
    override fun onAnswerNormal() {
    }

    override fun getRocketAnswer(): AnswerState {
        // The area's next action is replaced with a no-op before the answer is returned.
        fillAnswerAreaEntity.setNextAction {  }
        return AnswerState.StringListAnswer(FillFragment.getCheckedWords(data))
    }

    override fun getFallbackAnswer(): AnswerState {
        fillAnswerAreaEntity.setNextAction {  }
        // Swap the first and the last right word to build a wrong answer
        val words = FillFragment.getCheckedWords(data) as ArrayList<String>
        // For an expected list [x, y, z] the fallback is [z, y, x].
        val firstWord = words[0]
        val lastWord = words[words.size - 1]
        words[0] = lastWord
        words[words.size - 1] = firstWord
        return AnswerState.StringListAnswer(words)
    }

}
