/*
 * Judges and reports the sequence exercise. createResult turns an answer into a Success or Failure
 * that carries the option texts. buildOutput turns each recorded output model into an AnswerModel
 * tagged with this activity id. Result feedback is always reported as present.
 */
package com.liulishuo.lingochamp.exercise.sequence

import answer.model.AnswerState
import answer.model.Outcome
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.TextSequenceAnswer
import common.Logger

class TextSequenceResultAgent(
    holder: AgentFactory,
    private val activityId: String,
    config: ActivityConfig
) : ActivityConfigAgent(holder, config) {
    override fun hasResultFeedback(): Boolean {
        return true
    }

    override fun createResult(answer: AnswerState): Outcome<*> {
        val outcome = if (answer is TextSequenceOrderAnswer) {
            val justIndices = answer.list.map { option -> option.index }
            val justStrings = answer.list.map { option -> option.text }
            // correct when the options are arranged in ascending original order
            val isCorrect = justIndices.windowed(2)
                .all { (first, second) -> first <= second }
            if (isCorrect) {
                Outcome.Success(justStrings)
            } else {
                Outcome.Failure(justStrings)
            }
        } else {
            // Any answer that is not an option order counts as a failure with an empty text list.
            Outcome.Failure(emptyList())
        }
        Logger.d("TextSequenceFragment", "onAnswered: %s", outcome)
        return outcome
    }

    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
        val result = outputHelperModels.map { outputHelperModel ->
            val textSequence = TextSequenceAnswer().apply {
                val answer = outputHelperModel.answer
                // For other answers, correct and answers are left unset, but a model is still
                // produced for that entry.
                if (answer !is AnswerState.Empty && answer is TextSequenceOrderAnswer) {
                    correct = outputHelperModel.isCorrect
                    answers = answer.list.map { option -> option.text }
                }
            }
            AnswerModel().apply {
                this.textSequence = textSequence
                activityId = this@TextSequenceResultAgent.activityId
            }
        }
        Logger.d("TextSequenceFragment", "prepareOutput outputHelperModels:$outputHelperModels")
        return result
    }

}
