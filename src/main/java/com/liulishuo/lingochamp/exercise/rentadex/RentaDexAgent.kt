/*
 * Turns a learner's picks in the spot-the-error exercise into a pass or fail result and into
 * upload models. createResult checks the picked option indexes against data.answerIndexes, whose
 * entries mark the options that count as correct. buildOutput later builds one AnswerModel for
 * each recorded attempt, using buildAnswerDetails to describe each pick.
 */
package com.liulishuo.lingochamp.exercise.rentadex

import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerDetail
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.SpotErrorsAnswer
import answer.model.AnswerState
import answer.model.Outcome
import common.Logger

internal class RentaDexAgent(
        holder: AgentFactory,
        private val activityId: String,
        private val data: RentaDexData,
        config: ActivityConfig
) : ActivityConfigAgent(holder, config) {

  /**
   * Gives one detail per picked index, in the order of optionIndexes. A pick with an entry in
   * data.answerIndexes is correct and carries that entry's text; any other pick has correct false
   * and a null text.
   */
  private fun buildAnswerDetails(data: RentaDexData,
                                 answer: AnswerState.RentaDexAnswer): List<AnswerDetail> {
    return ArrayList<AnswerDetail>().apply {
      answer.optionIndexes.forEach { index ->
        add(AnswerDetail().apply {
          correct = data.answerIndexes[index] != null
          text = data.answerIndexes[index]
        })
      }
    }
  }

  override fun createResult(answer: AnswerState): Outcome<Set<Int>> {
    return if (answer is AnswerState.RentaDexAnswer) {
      val indexes = answer.optionIndexes
      // Counts the picks that have no entry in data.answerIndexes. Example: five entries and five
      // picks, two of them without an entry, gives wrongCount 2 and success; a third such pick
      // fails.
      val wrongCount = indexes.filter {
        data.answerIndexes[it] == null
      }.count()
      // succeeds when as many options are picked as there are errors and at most two picks are wrong
      if (answer.optionIndexes.size == data.answerIndexes.size && wrongCount <= 2) {
        Outcome.Success(indexes)
      } else {
        Outcome.Failure(indexes)
      }
    } else {
      // Any other state, such as Empty, fails with no indexes.
      Outcome.Failure(HashSet<Int>())
    }
  }

  override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
    val answerModels = ArrayList<Any>(outputHelperModels.size)
    outputHelperModels.forEach {
      answerModels += AnswerModel().apply answerModel@{
        this.spotErrors = SpotErrorsAnswer().apply {
          // An Empty answer only sets the timeout flag on the outer model, reached through the
          // answerModel label; other states leave the SpotErrorsAnswer fields at their defaults.
          when (it.answer) {
            is AnswerState.Empty -> {
              this@answerModel.isTimeout = it.answer.isTimeOut
            }
            is AnswerState.RentaDexAnswer -> {
              correct = it.isCorrect
              answers = buildAnswerDetails(data, it.answer as AnswerState.RentaDexAnswer)
            }
          }
        }
        this.activityId = this@RentaDexAgent.activityId
      }
    }
    Logger.d("RentaDexFragment", "prepareOutput: outputHelperModels:$outputHelperModels")
    return answerModels
  }

}
