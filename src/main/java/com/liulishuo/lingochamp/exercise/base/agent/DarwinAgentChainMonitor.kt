/*
 * Watches an agent chain and records each step in the shared agent state. Every start or finish
 * callback writes a matching ActivityState to getAgentState(), and nothing is written when that
 * state is null. Around result feedback it also toggles a pause flag: the award listener attached
 * when feedback starts pauses the state before the award finishes, and the start of the guide step
 * clears it. When an answer finishes, it reports an answer-end event to the result listener unless
 * the activity type is in an excluded set.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import answer.model.AnswerState
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.cccore.agent.AgentEventHandler
import com.liulishuo.lingochamp.cccore.agent.AgentState.ActivityState
import com.liulishuo.lingochamp.cccore.agent.chain.ActivityTipsAgent
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.cccore.agent.chain.GuideAgent
import com.liulishuo.lingochamp.cccore.agent.chain.ReadQuestionChain
import com.liulishuo.lingochamp.cccore.agent.chain.ResignChain
import com.liulishuo.lingochamp.cccore.agent.chain.ResultFeedbackAgent
import com.liulishuo.lingochamp.cccore.agent.chain.RollbackChain
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.cccore.agent.chain.TeacherResponseChain
import app.event2.EventManager
import app.event2.ResultListener
import common.Logger

/**
 * activityId, activityType and position feed the answer-end event, and activityType also decides
 * through shouldReportResult whether that event is sent at all.
 */
class DarwinAgentChainMonitor(private val activityId: String,
                                   private val activityType: Int,
                                   private val position: Int,
                                   umsMap: HashMap<String, String>,
                                   private val resultListener: ResultListener?) : AgentEventHandler() {

    /**
     * **********************
     * Property
     * **********************
     */

    private val feedbackListener = object: ResultFeedbackAgent.AwardListener{
        // Pauses the state before the award ends; onResultChain, when the guide step starts, is
        // where the flag is set back to false.
        override fun onBeforeFinish() {
            getAgentState()?.setPaused(true)
        }

        override fun onFinish() {

        }

    }

    /**
     * **********************
     * Mechanism
     * **********************
     */

    //以下类型活动不需要响应onResult事件
    private fun shouldReportResult(): Boolean {
        // False for these three types and true for every other; for example, a ROLE_PLAY activity
        // gets no answer-end event from onAnswer.
        return !((activityType == ActivityType.Enum.MULTI_CHOICE_QUESTION_6.value
                || activityType == ActivityType.Enum.MULTI_CHOICE_QUESTION_6A.value
                || activityType == ActivityType.Enum.ROLE_PLAY.value))
    }

    /**
     * **********************
     * Lifecycle
     * **********************
     */

    override fun onAnswerResult(answer: AnswerState, finished: Boolean) {
        // Only the finished flag is stored; the answer itself is not used here.
        getAgentState()?.setFinished(finished)
    }

    /**
     * Each of these overrides only logs and overwrites currentActivityState, so the stored state
     * is just the last callback received; no order between the callbacks is checked here.
     */
    override fun onStartAgent() {
        Logger.d("DarwinAgentChainMonitor", "onFinishActivityTips")
        getAgentState()?.currentActivityState = ActivityState.FINISH_ACTIVITY_TIPS
    }

    override fun onAnswer(answer: AnswerState) {
        Logger.d("DarwinAgentChainMonitor", "onFinishAnswer")
        getAgentState()?.currentActivityState = ActivityState.FINISH_ANSWER
        // The state is set before reporting. The event is built from the constructor's activity
        // id, type and position, and nothing is sent when the listener is null.
        if (shouldReportResult()) {
            resultListener?.onResult(
                    EventManager.createAnswerEndEvent(activityId, activityType, position))
        }
    }

    override fun onEnd() {
        Logger.d("DarwinAgentChainMonitor", "onFinishGuide")
        getAgentState()?.currentActivityState = ActivityState.FINISH_GUIDE
    }

    override fun onPause() {
        Logger.d("DarwinAgentChainMonitor", "onFinishReadQuestion")
        getAgentState()?.currentActivityState = ActivityState.FINISH_READ_QUESTION
    }

    override fun onResume() {
        Logger.d("DarwinAgentChainMonitor", "onFinishResign")
        getAgentState()?.currentActivityState = ActivityState.FINISH_RESIGN
    }

    override fun onShow() {
        Logger.d("DarwinAgentChainMonitor", "onFinishResultFeedback")
        getAgentState()?.currentActivityState = ActivityState.FINISH_RESULT_FEED_BACK
    }

    override fun onTimeout() {
        Logger.d("DarwinAgentChainMonitor", "onFinishRollback")
        getAgentState()?.currentActivityState = ActivityState.FINISH_ROLLBACK
    }

    override fun onFinishAll() {
        Logger.d("DarwinAgentChainMonitor", "onFinishShow")
        getAgentState()?.currentActivityState = ActivityState.FINISH_SHOW
    }

    override fun onRetryChain() {
        Logger.d("DarwinAgentChainMonitor", "onFinishTeacherResponse")
        getAgentState()?.currentActivityState = ActivityState.FINISH_TEACHER_RESPONSE
    }

    /**
     * Start callbacks receive the agent that is starting but ignore it, apart from the feedback
     * case and the read-question log.
     */
    override fun onStartChain(activityTipsAgent: ActivityTipsAgent) {
        Logger.d("DarwinAgentChainMonitor", "onStartActivityTips")
        getAgentState()?.currentActivityState = ActivityState.START_ACTIVITY_TIPS
    }

    override fun onChainEvent(answerAgent: AnswerAgent) {
        Logger.d("DarwinAgentChainMonitor", "onStartAnswer")
        getAgentState()?.currentActivityState = ActivityState.START_ANSWER
    }

    override fun onResultChain(guideAgent: GuideAgent) {
        Logger.d("DarwinAgentChainMonitor", "onStartGuide")
        // Clears the pause set by the award listener before the guide step is marked as started.
        getAgentState()?.setPaused(false)
        getAgentState()?.currentActivityState = ActivityState.START_GUIDE
    }

    override fun onQuestionChain(readQuestionAgent: ReadQuestionChain) {
        Logger.d("DarwinAgentChainMonitor", "onStartReadQuestion:readQuestionAgent:$readQuestionAgent")
        getAgentState()?.currentActivityState = ActivityState.START_READ_QUESTION
    }

    override fun onAnswerChain(resignAgent: ResignChain) {
        Logger.d("DarwinAgentChainMonitor", "onStartResign")
        getAgentState()?.currentActivityState = ActivityState.START_RESIGN
    }

    override fun onResultFeedbackAgent(resultFeedbackAgent: ResultFeedbackAgent<*>) {
        Logger.d("DarwinAgentChainMonitor", "onStartResultFeedback")
        // Attaching the listener here gives each feedback agent that starts the pause hook before
        // its award can finish.
        resultFeedbackAgent.setAwardListener(feedbackListener)
        getAgentState()?.currentActivityState = ActivityState.START_RESULT_FEED_BACK
    }

    override fun onStateChain(rollbackAgent: RollbackChain) {
        Logger.d("DarwinAgentChainMonitor", "onStartRollback")
        getAgentState()?.currentActivityState = ActivityState.START_ROLLBACK
    }

    override fun onShowChain(showAgent: ShowChain) {
        Logger.d("DarwinAgentChainMonitor", "onStartShow")
        getAgentState()?.currentActivityState = ActivityState.START_SHOW
    }

    override fun onLastChain(teacherResponseAgent: TeacherResponseChain) {
        Logger.d("DarwinAgentChainMonitor", "onStartTeacherResponse")
        getAgentState()?.currentActivityState = ActivityState.START_TEACHER_RESPONSE
    }

}
