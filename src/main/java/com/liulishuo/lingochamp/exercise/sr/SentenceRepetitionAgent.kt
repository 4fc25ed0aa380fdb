/*
 * Turns one scoring answer into a pass or fail outcome, and packs the finished answers into upload
 * models. createResult checks the report's overall score against a fixed threshold and keeps the
 * report and recording path either way. buildOutput keeps only report answers and maps each one to
 * an AnswerModel that carries this activity's id.
 */
package com.liulishuo.lingochamp.exercise.sr

import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.RawScoreDetailModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.SentenceRepetitionAnswer
import com.liulishuo.lingochamp.exercise.base.entity.ScoreResult
import com.liulishuo.lingochamp.exercise.base.entity.ScorerResult
import answer.model.AnswerState
import answer.model.Outcome
import common.Logger

internal class SentenceRepetitionAgent(
    data: SentenceRepetitionLessonData,
    private val activityId: String,
    holder: AgentFactory,
    config: ActivityConfig
) : ActivityConfigAgent(holder, config) {
    override fun createResult(answer: AnswerState): Outcome<*> {
        return when (answer) {
            is ScoreResult.Report -> {
                // The threshold is inclusive, so 70.0 passes and 69.9 fails; both branches carry
                // the same data so the caller still gets the score.
                if (answer.report.overall >= 70.0f) {
                    Outcome.Success(ScorerResult.OldScorerResultData(answer.report, answer.recordAudioFilePath))
                } else {
                    Outcome.Failure(ScorerResult.OldScorerResultData(answer.report, answer.recordAudioFilePath))
                }
            }
            else -> Outcome.Failure(ScorerResult.OldScorerResultData(null, null))
        }.also {
            // `also` returns the chosen outcome unchanged after logging it.
            Logger.d("SentenceRepetitionFragment", "onAnswered %s", it)
        }
    }

    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
        // Answers that are not reports are dropped, so the result can be shorter than the input,
        // and empty input gives an empty list.
        return outputHelperModels
            .filter { it.answer is ScoreResult.Report }
            .map {
                AnswerModel().apply {
                    sentenceRepetition = SentenceRepetitionAnswer().apply {
                        // The cast cannot fail because the filter above kept only Report answers.
                        val r = it.answer as ScoreResult.Report

                        audioScoreDetail = listOf(RawScoreDetailModel.from(r.report))

                        // Score and rawScores both hold the overall value, so rawScores is a
                        // one-element list.
                        val reportScore = r.report.overall
                        score = reportScore
                        rawScores = listOf(reportScore)

                        storage = listOf(r.audioStorage)

                        audioPath = listOf(r.recordAudioFilePath)
                    }
                    // The label picks the agent's id, because inside apply a bare activityId is
                    // the model's own property.
                    activityId = this@SentenceRepetitionAgent.activityId
                }
            }.also {
                Logger.log("SentenceRepetitionFragment", "prepareOutput $it,outputHelperModels:$outputHelperModels")
            }
    }
}
