/*
 * Mutable record of where one activity attempt stands in its stage flow, created anew by
 * AgentCenter.startAgent with the attempt index and shared with that attempt's monitor.
 */
package com.liulishuo.lingochamp.cccore.agent

/**
 * description: 全局管理事件流转状态
 */
class AgentState(
    var currentActivityState: ActivityState = ActivityState.UNKNOWN,
    index: Int = 0,
    finished: Boolean = false,
    paused: Boolean = false
) {
    private var _finished = finished
    private var _paused = paused
    /**
     * Public and mutable, unlike the finished and paused flags, which are written only through
     * their setters.
     */
    var attemptIndex = index

    fun setFinished(value:Boolean){
        _finished = value
    }

    fun setPaused(value:Boolean){
        _paused = value
    }

    /**
     * Stages come in START/FINISH pairs, nine in all, matching the nine start and finish event
     * pairs EventChainRouter checks; UNKNOWN is the value before any stage is reached.
     */
    enum class ActivityState {
        UNKNOWN,
        START_GUIDE,
        FINISH_GUIDE,
        START_SHOW,
        FINISH_SHOW,
        START_READ_QUESTION,
        FINISH_READ_QUESTION,
        START_ANSWER,
        FINISH_ANSWER,
        START_RESULT_FEED_BACK,
        FINISH_RESULT_FEED_BACK,
        START_ROLLBACK,
        FINISH_ROLLBACK,
        START_TEACHER_RESPONSE,
        FINISH_TEACHER_RESPONSE,
        START_ACTIVITY_TIPS,
        FINISH_ACTIVITY_TIPS,
        START_RESIGN,
        FINISH_RESIGN,
    }
}
