/*
 * Judges and reports bubble answers against the stems marked correct. createResult decides success
 * or failure for one submitted answer. buildOutput turns the recorded answers into AnswerModel
 * records tagged with the activity id.
 */
package com.liulishuo.lingochamp.exercise.bubble

import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerDetail
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.MultiChoiceQuestion7Answer
import com.liulishuo.lingochamp.exercise.base.entity.WordStemAnswer
import answer.model.AnswerState
import answer.model.Outcome
import common.Logger

class BubbleJudgeAgent(
    private val bubbleData: BubbleData,
    private val activityId: String,
    holder: AgentFactory,
    config: ActivityConfig
) : ActivityConfigAgent(holder, config) {
    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
        // Recomputed from the data on each call; the texts keep stem order.
        val rightAnswers = bubbleData.stems.filter { it.correct }.map { it.text }

        val results = mutableListOf<AnswerModel>()
        for (model in outputHelperModels) {
            val answerModel = AnswerModel()
            val mcq7Answer = MultiChoiceQuestion7Answer()
            val ansState = model.answer
            // An Empty answer records only its timeout flag and leaves the multi-choice part at
            // its defaults; any other state that is not a WordStemAnswer also keeps the defaults.
            when (ansState) {
                is AnswerState.Empty -> {
                    answerModel.isTimeout = model.answer.isTimeOut
                }

                is WordStemAnswer -> {
                    val words = ansState.words
                    // Each selected word is marked correct on its own, while the overall correct
                    // flag comes from the model's judgment.
                    mcq7Answer.answers = words.map {
                        AnswerDetail().also { detail ->
                            detail.correct = it in rightAnswers
                            detail.text = it
                        }
                    }
                    mcq7Answer.correct = model.isCorrect
                }
            }
            answerModel.multiChoiceQuestion7 = mcq7Answer
            answerModel.activityId = activityId
            results += answerModel
        }

        Logger.info("BubbleFragment", "prepareOutput $results,outputHelperModels:$outputHelperModels")
        return results
    }

    override fun createResult(answer: AnswerState): Outcome<*> {
        // Any answer other than a WordStemAnswer fails, including an empty state.
        return if (answer !is WordStemAnswer) Outcome.Failure(Unit) else {
            val rightAnswers = bubbleData.stems.filter { it.correct }.map { it.text }
            val words = answer.words

            // Correct only when the selected words are exactly the right answers
            val intersectSet = words.toTypedArray().intersect(rightAnswers)
            // Example with right answers [a, b]: picking [a, b] gives an intersection of size 2 on
            // both sides and succeeds. [a] fails the second check, [a, b, c] fails the first, and
            // duplicate picks fail because the intersection is a set.
            if (intersectSet.size == words.size && intersectSet.size == rightAnswers.size) {
                Outcome.Success(Unit)
            } else {
                Outcome.Failure(Unit)
            }
        }.also {
            Logger.debug("BubbleFragment", "onAnswered: %s", it)
        }
    }
}
