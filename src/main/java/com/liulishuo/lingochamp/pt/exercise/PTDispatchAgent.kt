/*
 * Event agent that forwards exercise results to an ExercisePresenter. Each received list is first
 * submitted whole, and then its first AnswerModel is submitted on its own. The current activity is
 * the head of the presenter's activity list.
 */
package com.liulishuo.lingochamp.pt.exercise

import agent.event.EventAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel

class PTDispatchAgent(private val presenter: ExercisePresenter) : EventAgent() {

    private val agentName = "pt_dispatch_agent"

    override fun getName(): String {
        return agentName
    }

    override fun onFinished() {
    }

    override fun onDataReceived(dataList: List<Any>) {

        presenter.submitAnswers(dataList)

        // If the list holds no AnswerModel, this throws after submitAnswers has already run.
        val answerModel = dataList.mapNotNull {
            return@mapNotNull if (it is AnswerModel) it else null
        }.firstOrNull() ?: throw IllegalStateException("after exercise the AnswerModel List should not be empty")

        presenter.submitAnswer(answerModel)
    }

    fun getCurrentActivityData(): ActivityData? {
        return presenter.getActivityDataList().firstOrNull()
    }
}
