package com.liulishuo.lingochamp.lt

import app.appcontext.AppContext
import app.event2.EventHandler
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.center.base.BaseActivity
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.MultiChoiceQuestionAnswer
import com.liulishuo.lingochamp.exercise.base.data.answerup.OralReadingAnswer
import com.liulishuo.lingochamp.exercise.base.data.cache.model.PerformanceModel
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.lingochamp.exercise.mcq.McqData
import com.liulishuo.lingochamp.lt.activity.LevelTest
import com.liulishuo.lingochamp.lt.activity.LevelTestActivityView
import com.liulishuo.lingochamp.lt.activity.SinglePartLevelTestPage
import com.liulishuo.lingochamp.lt.activity.TwoPartLevelTestPage
import com.liulishuo.lingochamp.lt.model.LevelTestUploadRequestModel
import com.liulishuo.lingochamp.lt.model.RequestPartModel
import com.liulishuo.lingochamp.lt.model.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The level test's scoring: part 1 answers count 100 or 0, and two parts weigh 45 % and 55 %. */
@RunWith(RobolectricTestRunner::class)
class LevelTestPartsTest {

    private class View : LevelTestActivityView {
        var kept: ArrayList<TestActivity>? = null
        var upload: LevelTestUploadRequestModel? = null
        override fun openActivityData(activityData: ActivityData) {}
        override fun showTestActivities(testActivities: ArrayList<TestActivity>) {}
        override fun showUploadError() {}
        override fun setTestActivities(testActivities: ArrayList<TestActivity>) { kept = testActivities }
        override fun showLoading() {}
        override fun uploadRequest(model: LevelTestUploadRequestModel) { upload = model }
        override fun getTestActivities(): ArrayList<TestActivity>? = kept
    }

    private val events = object : EventHandler {
        override fun onActivityEventGenerated(event: CCEvent, callback: Runnable) {}
        override fun onPerformanceGenerated(performanceModel: PerformanceModel, callback: Runnable) {}
    }

    private fun test(vararg types: ActivityType.Enum) = LevelTest("lt-l1", types.mapIndexed { i, type ->
        ActivityData(McqData(null, null, "q", null, emptyList(), 1, null, null), ActivityData.ActivityDataType.MCQ)
            .apply { activityId = "a$i"; index = type.value }
    }, arrayListOf())

    private fun answer(id: String, fill: AnswerModel.() -> Unit) = AnswerModel().apply { activityId = id; fill() }

    private fun choice(id: String, right: Boolean) = answer(id) { multiChoiceQuestion = MultiChoiceQuestionAnswer().apply { correct = right } }

    @Test
    fun partOneCountsRightAnswersAsHundredAndTwoPartsWeighThem() {
        AppContext.init(RuntimeEnvironment.getApplication())
        val view = View()
        val part1 = SinglePartLevelTestPage(test(ActivityType.Enum.MULTI_CHOICE_QUESTION_2A, ActivityType.Enum.MULTI_CHOICE_QUESTION_2A), 0, events, view, BaseActivity())
        part1.start()
        part1.onDataReceived(listOf(choice("a0", true)))
        part1.onDataReceived(listOf(choice("a1", false)))
        assertEquals(listOf(100, 0), view.kept!!.map { it.score })

        // Part 2 scores the spoken answers only: a presentation's empty answer adds nothing.
        val part2 = TwoPartLevelTestPage(test(ActivityType.Enum.PRES_READING, ActivityType.Enum.ORAL_READING), 0, events, view.kept!!, view, BaseActivity())
        part2.start()
        part2.onDataReceived(emptyList())
        part2.onDataReceived(listOf(answer("a1") { oralReading = OralReadingAnswer().apply { score = 90.6f } }))
        val upload = view.upload!!
        assertEquals(listOf(RequestPartModel(1, 50, 2), RequestPartModel(2, 90, 1)), upload.parts)
        // 50 * 0.45 + 90 * 0.55 = 72
        assertEquals(72, upload.score)
        assertEquals(3, upload.resultNum)
    }
}
