/*
 * Scores a single-part level test. Each batch of answers is graded right or wrong and appended to
 * the level's testActivityList, and once every activity has been dispatched the collected scores
 * are handed to the view.
 */
package com.liulishuo.lingochamp.lt.activity

import answer.correctness.AnswerChecker
import app.event2.EventHandler
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.lt.model.TestActivity
import com.liulishuo.ui.fragment.BaseActivity

class SinglePartLevelTestPage(levelTest: LevelTest,
                              levelIndex: Int,
                              private val eventHandler: EventHandler,
                              levelTestDispatchListener: LevelTestActivityView,
                              baseActivity: BaseActivity)
  : AbstractLevelTestPage(levelTest, levelIndex, eventHandler, levelTestDispatchListener, baseActivity) {

  override fun onDataReceived(answers: List<Any>) {
    levelTest.testActivityList.addAll(answers
        .map {
          val testActivity: TestActivity?
          if (it is AnswerModel) {

            // Every answer in this batch is stamped with the type of the activity at the agent's
            // current index.
            it.activityType = levelTest.activityList[index].index
            val score = if (AnswerChecker.isCorrect(it)) 100 else 0

            testActivity = TestActivity()
            testActivity.activityId = it.activityId
            testActivity.score = score
          } else {
            testActivity = null
          }

          testActivity
        }
        .filterNotNull()
    )
    // The full list, non-AnswerModel entries included, still goes to the base agent after the
    // scores are stored.
    super.onDataReceived(answers)
  }

  override fun onAllDispatched() {
    super.onAllDispatched()
    levelTestDispatchListener.showTestActivities(levelTest.testActivityList)
    levelTestDispatchListener.showLoading()
    levelTestDispatchListener.setTestActivities(levelTest.testActivityList)
  }
}
