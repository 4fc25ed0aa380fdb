/*
 * Supplies the dialog agent's preset answers: the right option id as the rocket answer and a
 * neighbouring wrong id as the fallback.
 */
package com.liulishuo.lingochamp.exercise.mcp

import android.app.Activity
import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer

class McpRocketAgent(private val data: MCPData,activity: Activity): ActivityDialogAgent(activity) {
    override fun getName(): String {
        return agentName
    }

    private val agentName = "mcp_rocket_agent"

    override fun getRocketAnswer(): AnswerState {
        return OptionAnswer(data.rightOptionId)

    }

    /**
     * Takes rightOptionId + 1, or rightOptionId - 1 when that reaches options.size; with 4
     * options, right id 3 gives 2 and right id 1 gives 2.
     */
    override fun getFallbackAnswer(): AnswerState {
        val fallbackAnswer = data.rightOptionId + 1
        if (fallbackAnswer >= data.options.size) {
            return OptionAnswer(data.rightOptionId - 1)
        }
        return OptionAnswer(fallbackAnswer)
    }

    override fun onAnswerNormal() {
    }
}
