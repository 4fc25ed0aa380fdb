/*
 * Scores a match answer and turns recorded attempts into upload models. createResult compares the
 * submitted value with data.answer and wraps the view answer from MatchViewFactory in Success or
 * Failure. Any other answer state becomes Failure(Blank). buildOutput maps each OutputHelperModel
 * to one AnswerModel tagged with activityId. It fills a timeout flag for empty answers, or an
 * audio or bool matching answer chosen by isAudio.
 */
package com.liulishuo.lingochamp.exercise.match

import androidx.annotation.VisibleForTesting
import answer.model.AnswerState
import answer.model.Outcome
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.AudioMatchingAnswer
import com.liulishuo.lingochamp.exercise.base.data.answerup.BoolMatchingAnswer
import common.Logger

@VisibleForTesting
class MatchResultAgent(
  private val data: MatchData,

  private val activityId: String,
  holder: AgentFactory,
  config: ActivityConfig,

  private val isAudio: Boolean
) : ActivityConfigAgent(holder, config) {
  override fun createResult(answer: AnswerState): Outcome<*> {
    val outcome: Outcome<*> = when (answer) {
      is AnswerState.MatchAnswer -> {
        // Example: data.answer true and a submitted true give Success; a submitted false gives
        // Failure.
        if (data.answer == answer.matchAnswer) {
          Outcome.Success(MatchViewFactory.create(answer.matchAnswer))
        } else {
          Outcome.Failure(MatchViewFactory.create(answer.matchAnswer))
        }
      }
      else -> {
        // Empty or any other state counts as a wrong Blank answer, which MatchFeedbackAgent
        // handles with its delayed path.
        Outcome.Failure(MatchAnswer.Blank())
      }
    }

    Logger.d("MatchFragment", "onAnswered: %s", outcome)
    return outcome
  }

  /**
   * No per-attempt work is needed here.
   */
  override fun onAttempt(attemptCount: Int) {}

  override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
    // Keeps one output per input, in input order.
    val outputDataObjectList = ArrayList<Any>(outputHelperModels.size)
    for (outputHelperModel in outputHelperModels) {
      val answerModel = AnswerModel()
      // States other than Empty and MatchAnswer leave the model with only activityId set.
      when (val answer = outputHelperModel.answer) {
        is AnswerState.Empty -> {
          answerModel.isTimeout = answer.isTimeOut
        }
        is AnswerState.MatchAnswer -> {
          // Only the field matching isAudio is filled; the other stays unset.
          if (isAudio) {
            val model = AudioMatchingAnswer()
            model.correct = outputHelperModel.isCorrect
            model.answer = answer.matchAnswer
            answerModel.audioMatching = model
          } else {
            val model = BoolMatchingAnswer()
            model.correct = outputHelperModel.isCorrect
            model.answer = answer.matchAnswer
            answerModel.boolMatching = model
          }
        }
      }
      answerModel.activityId = activityId
      outputDataObjectList.add(answerModel)
    }

    Logger.d("MatchFragment", "prepareOutput: outputHelperModels:$outputHelperModels")

    return outputDataObjectList
  }
}
