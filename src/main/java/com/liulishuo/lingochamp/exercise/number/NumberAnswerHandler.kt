/*
 * Grades a number-matching answer against the question data, and turns recorded attempts into
 * upload models. createResult compares the chosen option id with the right option id. buildOutput
 * maps each recorded attempt to an AnswerModel tagged with this activity id.
 */
package com.liulishuo.lingochamp.exercise.number

import answer.model.AnswerState
import answer.model.Outcome
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.NumberMatchingAnswer
import common.Logger

internal class NumberAnswerHandler(
    private val data: NumberGridOptionData,
    private val activityId: String,
    holder: AgentFactory,
    config: ActivityConfig
) : ActivityConfigAgent(holder, config) {

    /**
     * Success and Failure both carry the chosen option id, and an answer that is not an
     * OptionAnswer gives Failure(-1); for example, right id 2 and chosen id 1 give Failure(1).
     */
    override fun createResult(answer: AnswerState): Outcome<*> {
        val result = if (answer is OptionAnswer) {
            if (data.rightAnswerOptionId == answer.optionId) {
                Outcome.Success(answer.optionId)
            } else {
                Outcome.Failure(answer.optionId)
            }
        } else {
            Outcome.Failure(-1)
        }
        Logger.d("NumberFragment", "onAnswered:" + result)
        return result
    }

    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
        val answerModels = outputHelperModels.map {
            val answerModel = AnswerModel()
            // Answers of any other type leave only activityId set on the model.
            when (val answer = it.answer) {
                is AnswerState.Empty -> {
                    answerModel.isTimeout = answer.isTimeOut
                }
                is OptionAnswer -> {
                    answerModel.numberMatching =
                        NumberMatchingAnswer().also { numberMatchingAnswer ->
                            numberMatchingAnswer.correct = it.isCorrect
                            // The answered id must match one of data.options, since first throws
                            // NoSuchElementException when none does.
                            numberMatchingAnswer.text =
                                data.options.first { it.id == answer.optionId }.content
                        }
                }
            }
            answerModel.activityId = activityId
            answerModel
        }
        Logger.d("NumberFragment", "prepareOutput outputHelperModels:" + outputHelperModels)
        return answerModels
    }
}
