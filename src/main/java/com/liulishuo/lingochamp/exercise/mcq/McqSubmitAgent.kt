/*
 * Decides which optional chains the exercise runs, grades the chosen option against rightOptionId
 * and turns recorded answers into upload models.
 */
package com.liulishuo.lingochamp.exercise.mcq

import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.MultiChoiceQuestionAnswer
import answer.model.AnswerState
import answer.model.Outcome
import common.Logger

class McqSubmitAgent(
    private val data: McqData,
    private val activityId: String,
    holder: AgentFactory,
    config: ActivityConfig
) : ActivityConfigAgent(holder, config) {

    override fun hasResultChain(): Boolean {
        // A result chain needs both the base condition and a non-empty passage.
        val hasGuide = super.hasResultChain() && !data.passage.isNullOrEmpty()
        Logger.debug("McqFragment", "isHasGuide %s", hasGuide)
        return hasGuide
    }

    /**
     * The question chain runs only when there is no question audio.
     */
    override fun hasQuestionChain(): Boolean = data.questionAudio == null

    override fun createResult(answer: AnswerState): Outcome<*> {
        // Each outcome carries the chosen id; with right id 5, answer 5 gives Success(5) and
        // answer 3 gives Failure(3). Any non-option answer gives Failure(-1).
        val result = when (answer) {
            is OptionAnswer -> {
                if (data.rightOptionId == answer.optionId) Outcome.Success(answer.optionId)
                else Outcome.Failure(answer.optionId)
            }
            else -> Outcome.Failure(-1)
        }
        Logger.debug("McqFragment", "onAnswered: %s", result)
        return result
    }

    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
        // Builds one AnswerModel per helper model, in the same order. An empty answer records only
        // its timeout flag, and other non-option answers leave the choice at its defaults.
        return outputHelperModels.map { m ->
            AnswerModel().apply {
                val choice = MultiChoiceQuestionAnswer()
                if (m.answer is AnswerState.Empty) {
                    isTimeout = m.answer.isTimeOut
                } else if (m.answer is OptionAnswer) {
                    choice.answerType = 1
                    // Looks up the option text by id; first throws if the answered id is not among
                    // data.options.
                    choice.answer = data.options.first { (m.answer as OptionAnswer).optionId == it.id }.content
                    choice.correct = m.isCorrect
                }
                multiChoiceQuestion = choice
                // The label is needed because inside apply the unqualified name would resolve to
                // AnswerModel's own activityId.
                activityId = this@McqSubmitAgent.activityId
            }
        }.apply { Logger.info("McqFragment", "prepareOutput $this,outputHelperModels:$outputHelperModels") }
    }

    override fun hasResultFeedback(): Boolean {
        return true
    }
}
