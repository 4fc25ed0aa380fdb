/*
 * Grades a multiple-choice answer against data.rightOptionId and turns recorded answers into
 * AnswerModel objects for output. createResult wraps the chosen option id in Success or Failure.
 * buildOutput maps each OutputHelperModel to an AnswerModel tagged with activityId, and fills a
 * MultiChoiceQuestionAnswer from the chosen option's type. hasResultChain returns false.
 */
package com.liulishuo.lingochamp.exercise.mcp

import answer.model.AnswerState
import answer.model.Outcome
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.MultiChoiceQuestionAnswer
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import common.Logger

/**
 * Description: 结算处理
 */

class McpResultAgent(
    private val data: MCPData,
    private val activityId: String,
    holder: AgentFactory,
    config: ActivityConfig,
) : ActivityConfigAgent(holder, config) {

    /**
     * Only an OptionAnswer can succeed, and any other AnswerState gives Failure(-1); with
     * rightOptionId 2, option 2 gives Success(2) and option 3 gives Failure(3).
     */
    override fun createResult(answer: AnswerState): Outcome<*> {
        return if (answer is OptionAnswer) {
            if (data.rightOptionId == answer.optionId) {
                Outcome.Success(answer.optionId)
            } else {
                Outcome.Failure(answer.optionId)
            }
        } else {
            Outcome.Failure(-1)
        }
    }

    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
        val answerModels = outputHelperModels.map { helperModel ->
            val answerModel = AnswerModel()
            val multiChoiceQuestionAnswer = MultiChoiceQuestionAnswer()

            val result = helperModel.answer
            // An Empty answer sets only the timeout flag, so the multiChoiceQuestion attached
            // below stays a fresh, unfilled MultiChoiceQuestionAnswer.
            if (result is AnswerState.Empty) {
                answerModel.isTimeout = result.isTimeOut
            } else if (result is OptionAnswer) {
                // first throws NoSuchElementException when no option in data.options has the
                // answered id.
                val option = data.options.first {
                    it.id == result.optionId
                }
                if (option.optionType == Option.OptionType.Text) {
                    // Type codes are text 1 (with content), audio 2 and picture 3 (with
                    // resourceId); any other option type leaves answerType and answer unassigned.
                    multiChoiceQuestionAnswer.answerType = 1
                    multiChoiceQuestionAnswer.answer = option.content
                } else if (option.optionType == Option.OptionType.Picture) {
                    multiChoiceQuestionAnswer.answerType = 3
                    multiChoiceQuestionAnswer.answer = option.resourceId
                } else if (option.optionType == Option.OptionType.Audio) {
                    multiChoiceQuestionAnswer.answerType = 2
                    multiChoiceQuestionAnswer.answer = option.resourceId
                }

                // Correctness is copied from the helper model, not recomputed against
                // rightOptionId here.
                multiChoiceQuestionAnswer.correct = helperModel.isCorrect
            }

            answerModel.multiChoiceQuestion = multiChoiceQuestionAnswer
            answerModel.activityId = activityId

            answerModel

        }
        Logger.info(
            "MCPFragment",
            "prepareOutput $answerModels" + ",outputHelperModels:$outputHelperModels"
        )

        return answerModels
    }

    override fun hasResultChain(): Boolean {
        return false
    }
}
