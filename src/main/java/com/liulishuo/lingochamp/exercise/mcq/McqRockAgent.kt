/*
 * Supplies the answers and the selection used in rocket mode for the multiple-choice exercise,
 * working from McqData and the shared options entity.
 */
package com.liulishuo.lingochamp.exercise.mcq

import android.app.Activity
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingochamp.exercise.base.entity.OptionsEntity
import answer.model.AnswerState
import common.Logger

internal class McqRockAgent(
    private val data: McqData,
    private val textOptionsEntity: OptionsEntity,
    activity: Activity
) : ActivityDialogAgent(activity) {
    override fun getName(): String = "mcq_rock_agent"

    override fun getRocketAnswer(): AnswerState {
        return OptionAnswer(data.rightOptionId).apply {
            Logger.debug("McqFragment", "rocket right answer: %s", this)
        }
    }

    override fun getFallbackAnswer(): AnswerState {
        // Picks the first option whose id differs from rightOptionId; for example, ids [3, 5, 7]
        // with right id 5 give 3. first throws if no such option exists.
        return OptionAnswer(data.options.first { it.id != data.rightOptionId }.id).apply {
            Logger.debug("McqFragment", "rocket wrong answer: %s", this)
        }
    }

    override fun handleRocketMode() {
        textOptionsEntity.setSelectedById(data.rightOptionId)
    }
}
