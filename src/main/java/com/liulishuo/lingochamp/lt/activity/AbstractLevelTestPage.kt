/*
 * Shared base for level-test pages. It feeds the level's activity list into BaseDispatchAgent and
 * gives subclasses integer score-averaging helpers over TestActivity lists.
 */
package com.liulishuo.lingochamp.lt.activity

import app.event2.EventHandler
import com.liulishuo.lingochamp.exercise.base.ui.BaseDispatchAgent
import com.liulishuo.lingochamp.lt.model.TestActivity
import com.liulishuo.ui.fragment.BaseActivity

abstract class AbstractLevelTestPage(val levelTest: LevelTest,
                                     val levelIndex: Int,
                                     private val eventHandler: EventHandler,
                                     val levelTestDispatchListener: LevelTestActivityView,
                                     baseActivity: BaseActivity)
  : BaseDispatchAgent(levelTest.activityList, eventHandler, levelTestDispatchListener, baseActivity) {

  protected fun ArrayList<TestActivity>.averageScore(): Int {
    var total = 0
    forEach { total += it.score }
    // Integer division truncates, so scores 100, 0 and 0 give 33. It throws ArithmeticException on
    // an empty list, so callers need at least one entry.
    return total / size
  }

  protected fun ArrayList<TestActivity>.meanScore(): Int {
    var total = 0
    forEach { total += it.score }
    // Computes exactly what averageScore does.
    return total / size
  }

  override fun onAllDispatched() {
    super.onAllDispatched()
    levelTestDispatchListener.showUploadError()
  }

  companion object {}
}
