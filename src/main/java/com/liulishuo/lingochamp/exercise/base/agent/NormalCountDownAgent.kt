/*
 * Runs one countdown timer through a small state machine driven by chain events. onPause starts
 * the timer from IDLE when duration is positive, and the timer's expiry dispatches a reset.
 * onProcessStart and onProcessEnd stop a running timer and resume it around other processing.
 * onResume stops the timer and reports the remaining and total time. onRollback hides the progress
 * and enters CANCELED, which blocks every state change except a return to IDLE.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import com.liulishuo.lingochamp.cccore.agent.chain.AgentEventRouter
import com.liulishuo.lingochamp.exercise.base.entity.CountDownProgressController
import common.Logger

open class NormalCountDownAgent(
    private var countDownEntity: CountDownProgressController
) : AgentEventRouter() {
    /**
     * A value of zero or less disables the countdown: progress is hidden and onPause starts
     * nothing.
     */
    var duration: Long = 0

    private var state: State = State.IDLE

    /**
     * Example: from CANCELED, a move to STARTED is rejected and logged, but IDLE is accepted; from
     * any other state every target is taken.
     */
    private fun changeState(state: State) {
        if (this.state != State.CANCELED) {
            Logger.d("NormalCountDownAgent", "changeState ${state.name}")
            this.state = state
        } else {
            if (state != State.IDLE) {
                Logger.d("NormalCountDownAgent", "changeState,current is CANCELED,but target is not IDLE")
                return
            }
            Logger.d("NormalCountDownAgent", "changeState " + state.name)
            this.state = state
        }
    }

    override fun onRollback() {
        cancelCountDown()
        changeState(State.CANCELED)
    }

    override fun onFinishEvent() {
        duration.apply {
            if (this > 0) countDownEntity.showProgress(this)
            else countDownEntity.hideProgress()
        }
        changeState(State.IDLE)
    }

    override fun onProcessStart() {
        super.onProcessStart()
        if (state == State.STARTED) {
            countDownEntity.stopTimer()
            changeState(State.PAUSED)
        }
    }

    override fun onProcessEnd() {
        super.onProcessEnd()
        if (state == State.PAUSED && duration > 0) {
            countDownEntity.resumeTimer()
            changeState(State.STARTED)
        }
    }


    /**
     * Skipped while CANCELED, so after a rollback the progress stays hidden until onFinishEvent
     * runs directly.
     */
    override fun onReadQuestionStart() {
        if (state == State.CANCELED) {
            Logger.d("NormalCountDownAgent", "reset is called but state is CANCEL , so ignore")
            return
        }
        onFinishEvent()
    }

    override fun onPause() {
        if (state == State.IDLE && duration > 0) {
            countDownEntity.startCountDown(duration) {
                dispatchReset()
            }
            changeState(State.STARTED)
        }
    }

    /**
     * A repeat call while already STOPPED only logs and skips the time report.
     */
    override fun onResume() {
        countDownEntity.stopTimer()
        when (state) {
            State.STOPPED -> {
                Logger.d("NormalCountDownAgent", "stopCountDown is called but state is STOPPED , so ignore")
            }
            else -> {
                dispatchDuration(
                    countDownEntity.remainingMillis,
                    countDownEntity.totalMillis
                )
            }
        }
        changeState(State.STOPPED)
    }

    override fun getName(): String = "normal_count_down_agent"

    fun cancelCountDown() {
        countDownEntity.hideProgress()
    }

    enum class State {
        IDLE,
        STARTED,
        PAUSED,
        STOPPED,
        CANCELED
    }
}
