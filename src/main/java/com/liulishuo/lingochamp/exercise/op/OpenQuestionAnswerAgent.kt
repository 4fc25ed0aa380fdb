/*
 * Turns a recorder answer into an outcome and builds the upload list for an open question
 * activity. createResult maps the recorder's Report state to success and anything else to failure.
 * buildOutput wraps each helper model as an AnswerModel tagged with this agent's activity id.
 */
package com.liulishuo.lingochamp.exercise.op

import answer.model.AnswerState
import answer.model.Outcome
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.op.entity.OPLocalRecorderEntity
import common.Logger

internal class OpenQuestionAnswerAgent(holder: AgentFactory,
                                       private val activityId: String,
                                       activityConfig: ActivityConfig
) : ActivityConfigAgent(holder, activityConfig) {
    /**
     * A Report succeeds with its file path, which may itself be null. Any other state fails with a
     * null path, and either outcome is logged.
     */
    override fun createResult(answer: AnswerState): Outcome<OPLocalRecorderEntity.ResultState> {
        return if (answer is OPLocalRecorderEntity.RecordState.Report) {
            Outcome.Success(OPLocalRecorderEntity.ResultState.ResultData(answer.recordAudioFilePath))
        } else {
            Outcome.Failure(OPLocalRecorderEntity.ResultState.ResultData(null))
        }.also {
            Logger.d("OpenQuestionFragment", "onAnswered %s", it)
        }
    }

    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
        // There is one AnswerModel per helper model, so two helpers give two entries, and only
        // activityId is set on each.
        val res: MutableList<AnswerModel> = ArrayList(outputHelperModels.size)
        outputHelperModels.forEach {
            val answerModel = AnswerModel().apply {
                activityId = this@OpenQuestionAnswerAgent.activityId
            }
            res.add(answerModel)
        }
        Logger.d("OpenQuestionFragment", "prepareOutput: outputHelperModels:$outputHelperModels")
        return res
    }
}
