/*
 * Walks a fixed list of activities one at a time and asks the view to open the current one. It
 * sends a view-begin event on entry, then a view-end event with a computed score once answers
 * arrive. It then moves forward, or back on onFinished, and calls onAllDispatched when it passes
 * the end or a subclass asks to skip.
 */
package com.liulishuo.lingochamp.exercise.base.ui

import agent.event.EventAgent
import answer.correctness.AnswerChecker
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.lingochamp.exercise.base.util.LessonScoreMgr
import com.liulishuo.ui.fragment.BaseActivity
import app.event2.EventHandler
import app.event2.EventManager
import common.Logger

abstract class BaseDispatchAgent(
        val activityList: List<ActivityData>,
        private val eventReporter: EventHandler?,
        private val dispatcherListener: BaseView,
        private val activity: BaseActivity?
) : EventAgent() {
    /**
     * Set by every dispatchTo call, and paired with the end event in onDataReceived. It stays null
     * until the first dispatch, so no end event can be sent before one.
     */
    private var viewBeginEvent: CCEvent? = null

    private val dispatchTag = "ExerciseDispatch"

    /**
     * The position in activityList, moved only by onDataReceived and onFinished.
     */
    open var index = 0

    fun start() {
        Logger.d(TAG, "start -> index: $index, size: ${activityList.size}")
        if (shouldSkip().not() && index < activityList.size) {
            dispatchTo(index)
        } else {
            onAllDispatched()
        }
    }

    final override fun getName(): String = dispatchTag

    override fun onDataReceived(answers: List<Any>) {
        val activityData = activityList[index]
        // The scene-end report below is sent with index still on the answered activity, so its
        // block_index matches that activity.
        viewBeginEvent?.let {
            val score = LessonScoreMgr.calculateLessonScore(activityData, answers)
            val viewEndEvent = EventManager.createViewEndEvent(
                    activityData.activityId,
                    activityData.index,
                    activityData.category,
                    score,
                    it)
            eventReporter?.sendEvent(viewEndEvent)
        }
        reportSceneEnd(activityData, answers)

        Logger.d(TAG, "end -> index: $index")
        // For example, with 3 activities and index 2, 3 < 3 fails and onAllDispatched runs. The
        // next activity is flagged as reached by moving forward before index moves.
        if (shouldSkip().not() && index + 1 < activityList.size) {
            activityList[index + 1].config.dispatchByNext = true
            ++index
            dispatchTo(index)
        } else {
            onAllDispatched()
        }
    }

    override fun onFinished() {
        Logger.d(TAG, "prev -> index: $index")
        val prevIndex = index - 1
        if (prevIndex >= 0) {
            // Clears the flag on the activity being returned to. At index 0 nothing moves and only
            // an error is logged.
            activityList[index - 1].config.dispatchByNext = false
            --index
            dispatchTo(index)
        } else {
            Logger.e("BaseDarwinActivity", "reach head of activityList, can not dispatch to prev")
        }
    }

    /**
     * Lets subclasses end dispatching early from both start and onDataReceived.
     */
    open fun shouldSkip(): Boolean = false

    open fun onAllDispatched() {
    }

    open fun dispatchTo(index: Int) {
        Logger.d(TAG, "dispatchTo -> index: $index")
        val activityData = activityList[index]

        dispatcherListener.openActivityData(activityData)
        viewBeginEvent = EventManager.createViewBeginEvent(activityData.activityId,
                activityData.index, activityData.category)
        eventReporter?.sendEvent(viewBeginEvent!!)
    }

    fun getCurrentActivity(): ActivityData? = activityList.getOrNull(index)

    /**
     * Reports block_index as 1-based. Correctness comes only from the first answer, and only if it
     * is an AnswerModel; otherwise it is reported as "0".
     */
    fun reportSceneEnd(activityData: ActivityData, answers: List<out Any>) {
        activity?.doUmsAction("end_scene", hashMapOf("activity_type" to activityData.index.toString()
                , "activity_id" to activityData.activityId, "block_index" to (index + 1).toString()).apply {
            var isCorrect = false
            (answers.firstOrNull() as? AnswerModel)?.let {
                isCorrect = AnswerChecker.isCorrect(it)
            }
            if (activityData.index == ActivityType.Enum.SENTENCE_REPETITION.value) {
                (answers.firstOrNull() as? AnswerModel)?.let {
                    it.sentenceRepetition?.let {
                        // For example, a score of 69.5 gives "0" and a score of 70 gives "1".
                        put("score_over70", if (it.score >= 70f) "1" else "0")
                    }
                }
            }
            put("answer_correct", if (isCorrect) "1" else "0")
        })
    }

    companion object {
        private const val TAG = "BaseDispatchAgent"
    }
}
