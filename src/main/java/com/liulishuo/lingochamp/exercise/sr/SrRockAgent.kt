/*
 * Supplies fixed answers for the sentence-repetition recording area when the dialog agent asks for
 * them. Both the rocket and the fallback answers cancel any recording in progress. Each then
 * returns a score report with no audio attached, with an overall score of 100 for the rocket
 * answer and 0 for the fallback.
 */
package com.liulishuo.lingochamp.exercise.sr

import android.app.Activity
import app.exercise.view.ScorerRecordArea
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.base.data.answerup.AudioStorage
import com.liulishuo.lingochamp.exercise.base.entity.ScoreResult
import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport
import answer.model.AnswerState
import common.Logger

class SrRockAgent(
  private val entity: ScorerRecordArea,
  activity: Activity
) : ActivityDialogAgent(activity) {

  private val rockAgentName: String
  override fun getName(): String =
        rockAgentName

  init {
    rockAgentName = "sr_rock_agent"
  }

  override fun handleRocketMode() {

  }

  override fun getRocketAnswer(): AnswerState {
    // Subscribing is what triggers the cancellation. The empty callback ignores its completion, so
    // the answer is returned without waiting for the cancel.
    entity.cancelRecording().subscribe(CompletionSubscriber {

    })
    val pellelixReport = PellelixScorerReport()
    pellelixReport.overall = 100f
    // The null argument and AudioStorage.empty() leave the answer without any recorded audio.
    val result = ScoreResult.Report(
      pellelixReport,
      null,
      AudioStorage.empty()
    )
    Logger.d("SentenceRepetitionFragment", "rocket createRightAnswer")
    return result
  }

  override fun getFallbackAnswer(): AnswerState {
    entity.cancelRecording().subscribe(CompletionSubscriber {

    })
    val pellelixReport = PellelixScorerReport()
    // Identical to the rocket answer except that the overall score is 0.
    pellelixReport.overall = 0f
    val result = ScoreResult.Report(
      pellelixReport,
      null,
      AudioStorage.empty()
    )
    Logger.d("SentenceRepetitionFragment", "rocket createWrongAnswer")
    return result
  }

}
