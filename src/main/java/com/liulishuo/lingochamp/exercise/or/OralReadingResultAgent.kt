/*
 * Turns a scorer answer into a pass or fail outcome and, later, turns the collected answers into
 * output models. createResult keeps the report and recording path in both outcomes, and any answer
 * that is not a report becomes a failure with empty data. buildOutput goes through the collected
 * answers in order, drops everything that is not a report, and maps each report to one AnswerModel
 * tagged with this agent's activity id.
 */
package com.liulishuo.lingochamp.exercise.or

import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.OralReadingAnswer
import com.liulishuo.lingochamp.exercise.base.data.answerup.RawScoreDetailModel
import com.liulishuo.lingochamp.exercise.base.entity.ScoreResult
import com.liulishuo.lingochamp.exercise.base.entity.ScorerResult.OldScorerResultData
import common.Logger
import answer.model.AnswerState
import answer.model.Outcome

internal class OralReadingResultAgent(data: OralReadingLessonData,
                                      private val activityId: String,
                                      holder: AgentFactory,
                                      config: ActivityConfig) : ActivityConfigAgent(holder, config) {

    override fun createResult(answer: AnswerState): Outcome<*> {
        val resultData = when (answer) {
            is ScoreResult.Report -> {
                // A report scoring at least 70 counts as passed.
                if (answer.report.overall >= 70f) {
                    // The comparison is on floats, so 70.0 is a success and 69.9 a failure. Both
                    // outcomes keep the report and the recording path.
                    Outcome.Success(OldScorerResultData(answer.report, answer.recordAudioFilePath))
                } else {
                    Outcome.Failure(OldScorerResultData(answer.report, answer.recordAudioFilePath))
                }
            }
            else -> {
                // Non-report answers get a result with neither a report nor an audio path, and the
                // feedback agent's null checks handle both.
                Outcome.Failure(OldScorerResultData(null, null))
            }
        }
        Logger.d("OralReadingFragment", "onAnswered", resultData)
        return resultData
    }

    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): MutableList<Any> {
        return outputHelperModels.asSequence()
                .map { it.answer }
                .filter { it is ScoreResult.Report }
                .map { it as ScoreResult.Report }
                .mapTo(ArrayList<Any>(outputHelperModels.size)) {
                    AnswerModel().apply {
                        oralReading = OralReadingAnswer().apply {
                            audioScoreDetail = listOf(RawScoreDetailModel.from(it.report))
                            score = it.report.overall
                            // Inside this apply, score is the OralReadingAnswer's own field, so
                            // rawScores must come after score is assigned.
                            rawScores = listOf(score)
                            storage = listOf(it.audioStorage)
                            audioPath = listOf(it.recordAudioFilePath)
                        }
                        // The qualified this is needed because, inside apply, a plain activityId
                        // would refer to the AnswerModel's own property.
                        this.activityId = this@OralReadingResultAgent.activityId
                    }
                }
                .apply {
                    // apply returns the list itself, so logging here does not change what
                    // buildOutput returns.
                    Logger.log("OralReadingFragment", "prepareOutput " + this + ",outputHelperModels:" + outputHelperModels)
                }
    }
}
