/*
 * Scores a fill-in-the-blank answer and converts recorded answers into upload models. createResult
 * compares each submitted string with the expected word at the same position, taken from
 * FillFragment.getCheckedWords(data), and returns Success or Failure carrying the indices that
 * differ. buildOutput turns each OutputHelperModel into an AnswerModel tagged with activityId. It
 * uses buildAnswerDetails, which repeats the per-position comparison to mark each detail correct
 * or not.
 */
package com.liulishuo.lingochamp.exercise.fill

import android.text.TextUtils

import androidx.annotation.VisibleForTesting

import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerDetail
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.ClickAndDragAnswer
import answer.model.AnswerState
import answer.model.Outcome
import common.Logger

@VisibleForTesting
class FillAgent(
    holder: AgentFactory,
    private val data: FillData,
    private val activityId: String,
    config: ActivityConfig
) : ActivityConfigAgent(holder, config) {

    /**
     * Builds one AnswerDetail per submitted string, in submission order, marking it correct when
     * it equals the expected word at the same index.
     */
    private fun buildAnswerDetails(answer: AnswerState.StringListAnswer): ArrayList<AnswerDetail> {
        val correctAnswers = FillFragment.getCheckedWords(data)
        val answerResults = answer.stringList

        return answerResults.indices.mapTo(ArrayList()) {
            AnswerDetail().apply {
                text = answerResults[it]
                correct = answerResults[it] == correctAnswers[it]
            }
        }
    }

    /**
     * Any mismatched position makes the outcome a Failure. For example, with expected ["a","b"]
     * and answer ["a","x"], index 1 is recorded and the result is Failure([1]).
     */
    override fun createResult(answer: AnswerState): Outcome<*> {
        // Indices of the blanks whose answer differs from the expected one
        val wrongIndexList = ArrayList<Int>()
        val outcome =
                if (answer is AnswerState.StringListAnswer) {
                    val correctAnswers = FillFragment.getCheckedWords(data)
                    val answerResults = answer.stringList
                    answerResults.indices.forEach {
                        // TextUtils.equals treats two nulls as equal, so a null expected word
                        // matches a null answer.
                        if (!TextUtils.equals(correctAnswers[it], answerResults[it])) {
                            wrongIndexList.add(it)
                        }
                    }

                    // The size check matters when the answer is shorter than the expected list.
                    // With expected ["a","b"] and answer ["a"], no index differs, yet the result
                    // is Failure([]).
                    if (wrongIndexList.isEmpty() && correctAnswers.size == answerResults.size) {
                        Outcome.Success(wrongIndexList)
                    } else {
                        Outcome.Failure(wrongIndexList)
                    }
                } else {
                    // Answers that are not string lists always fail, with an empty index list.
                    Outcome.Failure(wrongIndexList)
                }
        Logger.d("FillFragment", "onAnswered:$outcome")
        return outcome
    }

    /**
     * Produces one AnswerModel per input, in the same order. Every model gets a ClickAndDragAnswer
     * and the activityId, even when it holds no answer.
     */
    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): MutableList<Any> {
        val previousResults = ArrayList<Any>(outputHelperModels.size)

        outputHelperModels.forEach {
            val answerModel = AnswerModel()
            val clickAndDragAnswer = ClickAndDragAnswer()

            val answer = it.answer
            when {
                // An Empty answer carries only the timeout flag; its ClickAndDragAnswer stays at
                // defaults. Answers of any other type get neither timeout nor details.
                answer is AnswerState.Empty -> {
                    answerModel.isTimeout = it.answer.isTimeOut
                }
                answer is AnswerState.StringListAnswer -> {
                    clickAndDragAnswer.correct = it.isCorrect
                    clickAndDragAnswer.answers = buildAnswerDetails(it.answer as AnswerState.StringListAnswer)
                    answerModel.isTimeout = it.answer.isTimeOut
                }
            }

            answerModel.clickAndDrag = clickAndDragAnswer
            answerModel.activityId = activityId
            previousResults.add(answerModel)
        }

        Logger.d("FillFragment", "prepareOutput: outputHelperModels:$outputHelperModels")

        return previousResults
    }
}
