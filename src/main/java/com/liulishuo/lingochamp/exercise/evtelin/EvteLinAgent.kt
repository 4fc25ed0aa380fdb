/*
 * Grades a sentence-ordering answer as a pass/fail Outcome and turns each recorded output model
 * into an AnswerModel stamped with this activity's id. Grading reads the correct flag carried by
 * the answer state itself, while buildOutput takes correctness from the output model instead.
 */
package com.liulishuo.lingochamp.exercise.evtelin

import answer.model.AnswerState
import answer.model.Outcome
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.EvteLinAnswer
import common.Logger

internal class EvteLinAgent(
    holder: AgentFactory,
    private val activityId: String,
    data: EvteLinData,
    config: ActivityConfig
) : ActivityConfigAgent(holder, config) {

    /**
     * Success needs an EvteLinAnswer whose correct flag is set. Every other answer
     * state, including an empty one, is a failure.
     */
    override fun createResult(answer: AnswerState): Outcome<*> {
        val res = if (answer is AnswerState.EvteLinAnswer) {
            if (answer.correct) {
                Outcome.Success(true)
            } else {
                Outcome.Failure(false)
            }
        } else {
            Outcome.Failure(false)
        }

        Logger.d("SentenceFragment", "onAnswered: $answer")
        return res
    }

    /**
     * Builds one AnswerModel per output model, in the same order. A timeout carries only
     * isTimeout, and any other state gets an empty EvteLinAnswer.
     */
    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): MutableList<Any> {
        // The list is pre-sized to the input count because exactly one model is added per output
        // model.
        val answerModels = ArrayList<Any>(outputHelperModels.size).apply {
            outputHelperModels.forEach { m ->
                val answerModel = AnswerModel()
                val evteLin = EvteLinAnswer()

                val answer = m.answer
                if (answer is AnswerState.Empty) {
                    // A timed-out entry keeps evteLin at EvteLinAnswer's defaults, with no answers
                    // or correct flag copied in.
                    answerModel.isTimeout = m.answer.isTimeOut
                } else if (answer is AnswerState.EvteLinAnswer) {
                    // Correctness is taken from the output model's isCorrect, not from the
                    // answer's own correct field.
                    evteLin.correct = m.isCorrect
                    evteLin.answers = (m.answer as AnswerState.EvteLinAnswer).sentenceList
                }
                // Every entry, timed out or not, gets the evteLin object and the activity id.
                answerModel.evteLin = evteLin
                answerModel.activityId = activityId

                add(answerModel)
            }
        }

        Logger.d("SentenceFragment", "prepareOutput: outputHelperModels:$outputHelperModels")
        return answerModels
    }
}
