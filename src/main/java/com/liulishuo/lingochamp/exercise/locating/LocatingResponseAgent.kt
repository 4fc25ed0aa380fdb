/*
 * Judges a locating answer and turns recorded answers into upload models. createResult compares
 * the chosen sentence index with LocatingData.answerIndex. buildOutput maps each OutputHelperModel
 * to an AnswerModel that carries a LocatingAnswer with the sentence text looked up in
 * optionIndexes.
 */
package com.liulishuo.lingochamp.exercise.locating

import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.LocatingAnswer
import answer.model.AnswerState
import answer.model.Outcome
import common.Logger

internal class LocatingResponseAgent(holder: AgentFactory, private val activityId: String,
                                     config: ActivityConfig, private val locatingData: LocatingData)
    : ActivityConfigAgent(holder, config) {
    /**
     * Both outcomes carry the chosen index. With answerIndex 3, choosing 3 gives Success(3) and
     * choosing 1 gives Failure(1). Any non-option answer becomes Failure(0).
     */
    override fun createResult(answer: AnswerState): Outcome<Int> {
        when (answer) {
            is OptionAnswer -> {
                if (locatingData.answerIndex == answer.optionId) {
                    return Outcome.Success(answer.optionId)
                }
                return Outcome.Failure(answer.optionId)
            }
            else -> return Outcome.Failure(0)
        }
    }

    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
        val models = outputHelperModels.map { outputHelperModel ->
            val answerModel = AnswerModel()

            val locatingAnswer = LocatingAnswer()
            // An Empty answer records only the timeout flag and leaves the LocatingAnswer at its
            // defaults. An option id missing from optionIndexes gives a null answer text.
            when(outputHelperModel.answer) {
                is AnswerState.Empty -> answerModel.isTimeout = (outputHelperModel.answer as AnswerState.Empty).isTimeOut
                is OptionAnswer -> {
                    locatingAnswer.correct = outputHelperModel.isCorrect
                    locatingAnswer.answer = locatingData.optionIndexes[(outputHelperModel.answer as OptionAnswer).optionId]
                }
            }

            answerModel.locating = locatingAnswer
            answerModel.activityId = activityId
            return@map answerModel
        }

        Logger.log("LocatingFragment", "prepareOutput $models,outputHelperModels:$outputHelperModels")
        return models
    }
}
