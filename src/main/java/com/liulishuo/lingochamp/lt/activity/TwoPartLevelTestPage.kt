/*
 * Scores the second part of a two-part level test and builds the upload request. Answers become
 * TestActivity scores appended to testActivityList. When all activities are dispatched, these are
 * combined with the part-1 scores passed into the constructor to give one weighted total.
 */
package com.liulishuo.lingochamp.lt.activity

import app.event2.EventHandler
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.lt.model.LevelTestUploadRequestModel
import com.liulishuo.lingochamp.lt.model.RequestPartModel
import com.liulishuo.lingochamp.lt.model.TestActivity
import com.liulishuo.ui.fragment.BaseActivity

class TwoPartLevelTestPage(levelTest: LevelTest,
                           levelIndex: Int,
                           private val eventHandler: EventHandler,
                           private val part1TestActivities: ArrayList<TestActivity>,
                           levelTestDispatchListener: LevelTestActivityView,
                           baseActivity: BaseActivity) : AbstractLevelTestPage(levelTest, levelIndex, eventHandler, levelTestDispatchListener, baseActivity) {

  override fun onDataReceived(answers: List<Any>) {
    levelTest.testActivityList.addAll(answers
        .map {
          val testActivity: TestActivity?
          if (it is AnswerModel) {
            it.activityType = levelTest.activityList[index].index

            // Oral-reading scores take precedence over sentence-repetition ones, and answers with
            // neither are dropped. toInt truncates any fractional score.
            if (it.oralReading != null) {
              testActivity = TestActivity()
              testActivity.activityId = it.activityId
              testActivity.score = it.oralReading.score.toInt()
            } else if (it.sentenceRepetition != null) {
              testActivity = TestActivity()
              testActivity.activityId = it.activityId
              testActivity.score = it.sentenceRepetition.score.toInt()
            } else testActivity = null
          } else {
            testActivity = null
          }

          testActivity
        }
        .filterNotNull()
    )
    super.onDataReceived(answers)
  }

  override fun onAllDispatched() {
    super.onAllDispatched()

    val requestParts = ArrayList<RequestPartModel>()

    // Both part lists must be non-empty, since the averaging helpers divide by size.
    requestParts += RequestPartModel(1, part1TestActivities.averageScore(), part1TestActivities.size)
    requestParts += RequestPartModel(2, levelTest.testActivityList.meanScore(), levelTest.testActivityList.size)

    val testActivities = ArrayList<TestActivity>()
    // Part-1 entries come first in the uploaded list.
    testActivities.addAll(part1TestActivities)
    testActivities.addAll(levelTest.testActivityList)
    // Part 1 weighs 45% and part 2 weighs 55%, and the sum is truncated: averages of 80 and 60
    // give 36 + 33 = 69.
    val totalScore = (part1TestActivities.averageScore() * 0.45f + levelTest.testActivityList.meanScore() * 0.55f).toInt()

    val data = LevelTestUploadRequestModel(levelIndex,
        levelTest.id,
        testActivities.size,
        totalScore,
        requestParts,
        testActivities)

    // The finished request is handed to the view. This class does not send it itself.
    levelTestDispatchListener.uploadRequest(data)
  }
}
