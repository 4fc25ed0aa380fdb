/*
 * Scores cloze answers and shapes them for upload. createResult compares the chosen texts with
 * ClozeData.answer position by position and returns an Outcome holding the indices of the wrong
 * blanks. buildOutput turns each OutputHelperModel into an AnswerModel tagged with the activity
 * id, adding a ClozeAnswer with per-blank details only for string-list answers.
 */
package com.liulishuo.lingochamp.exercise.cloze

import android.text.TextUtils
import answer.model.AnswerState
import answer.model.Outcome
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerDetail
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.ClozeAnswer
import common.Logger
import kotlin.math.ceil

internal class ClozeSubmitAgent(
    private val data: ClozeData,
    private val activityId: String,
    holder: AgentFactory,
    config: ActivityConfig
) : ActivityConfigAgent(holder, config) {

    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
        val run = outputHelperModels.map { data ->
            val model = AnswerModel()

            // Any other answer type leaves the model with only its activity id.
            when(data.answer){
                is AnswerState.Empty -> {
                    model.isTimeout = data.answer.isTimeOut
                }
                is AnswerState.StringListAnswer -> {
                    val clozeAnswer = ClozeAnswer()
                    clozeAnswer.correct = data.isCorrect
                    clozeAnswer.answers = buildAnswerDetails(data.answer as AnswerState.StringListAnswer)
                    model.cloze = clozeAnswer
                    model.isTimeout = data.answer.isTimeOut
                }
            }
            model.activityId = activityId
            model
        }
        Logger.d("ClozeFragment", "prepareOutput: outputHelperModels:$outputHelperModels")
        return run
    }

    /**
     * Pairs each chosen text with the correct text at the same index, so stringList must not be
     * longer than data.answer. TextUtils.equals also treats two nulls as equal.
     */
    private fun buildAnswerDetails(answer: AnswerState.StringListAnswer) : ArrayList<AnswerDetail> {
        val originAnswers = data.answer
        val myAnswers = answer.stringList
        val list = ArrayList<AnswerDetail>()
        for(i in 0 until myAnswers.size){
                val detail = AnswerDetail()
                detail.text = myAnswers[i]
                detail.correct = TextUtils.equals(myAnswers[i],originAnswers[i])
                list.add(detail)
        }
        return list
    }

    override fun createResult(answer: AnswerState): Outcome<*> {
        return mutableListOf<Int>().run {
            when (answer) {
                is AnswerState.StringListAnswer -> {

                    // The loop runs over data.answer, so the chosen list must have at least as
                    // many entries.
                    for (i in 0 until data.answer.size) {
                        if (!TextUtils.equals(data.answer[i], answer.stringList[i])) {
                            this.add(i)
                        }
                    }

                    // passes while at most a quarter of the blanks are wrong
                    (if (this.size <= ceil(data.answer.size * 0.25)) {
                        Outcome.Success(this)
                    } else {
                        Outcome.Failure(this)
                    })
                }
                else -> {
                    // An empty or other non-list answer marks every blank wrong, for example
                    // indices 0 to 3 for 4 blanks.
                    addAll(data.answer.indices)
                    Outcome.Failure(this)
                }
            }.also {
                Logger.d("ClozeFragment", "onAnswered:$it")
            }
        }
    }
}
