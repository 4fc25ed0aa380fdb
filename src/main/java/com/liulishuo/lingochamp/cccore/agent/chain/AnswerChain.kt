/*
 * Runs the answer step: on the start event it reads admin.int.rocket_mode and either calls
 * onAnswerNormal (1), calls handleRocketMode (2), or auto-submits getRocketAnswer (3). Any other
 * value, including the 0 default, does nothing. On the finish event it runs cleanupAnswerHook. The
 * default chain answers DefaultRocket(false) and has empty hooks.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import answer.model.AnswerState
import com.liulishuo.lingochamp.cccore.agent.StartFinishAgent
import app.config4.AdminConfigHolder
import event.FinishAnswerEvent
import event.FinishEvent
import event.RocketAnswerEvent
import event.StartAnswerEvent
import event.StartEvent
import java.util.concurrent.TimeUnit
import rx.Completable
import rx.android.schedulers.AndroidSchedulers

abstract class AnswerChain : StartFinishAgent(
    startEventId = StartAnswerEvent.id,
    finishEventId = FinishAnswerEvent.eventName
) {

    /**
     * 提交答案
     */
    protected fun submitAnswer(
        answer: AnswerState,
        perfectAnswerEvent: Boolean = false
    ) {
        // Sends the answer and flag as one RocketAnswerEvent; inside this class only
        // scheduleRocketAnswer passes true.
        postEvent(
            RocketAnswerEvent(
                answer,
                perfectAnswerEvent
            )
        )
    }

    abstract fun onAnswerNormal()

    abstract fun getRocketAnswer(): AnswerState

    abstract fun getFallbackAnswer(): AnswerState

    open fun handleRocketMode() {
    }

    private fun cleanupAnswer() {
        cleanupAnswerHook()
    }

    abstract fun cleanupAnswerHook()

    private fun handleNormalMode() {
        onAnswerNormal()
    }

    private fun dispatchRocketMode() {
        // Read again on every start event, so a changed setting applies to the next answer; for
        // example 3 goes to scheduleRocketAnswer.
        when (AdminConfigHolder.getInt("admin.int.rocket_mode", 0)) {
            1 -> handleNormalMode()
            2 -> handleRocketMode()
            3 -> scheduleRocketAnswer()
        }
    }

    override fun onStartChainEvent(startEvent: StartEvent) {
        dispatchRocketMode()
    }

    override fun onFinishChainEvent(stopEvent: FinishEvent) {
        cleanupAnswer()
    }

    /**
     * 延迟 100ms 后在主线程自动提交答案
     */
    private fun scheduleRocketAnswer() {
        // delay emits completion after 100 ms on RxJava's computation scheduler, and observeOn
        // moves the callback to the main thread before getRocketAnswer runs.
        Completable.complete()
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { submitAnswer(getRocketAnswer(), true) }
    }

    companion object Factory {
        private class DefaultRocketChain : AnswerChain() {
            override fun getName(): String = "default.rocket"

            override fun getRocketAnswer(): AnswerState.DefaultRocket =
                AnswerState.DefaultRocket(false)

            override fun getFallbackAnswer(): AnswerState =
                AnswerState.DefaultRocket(false)

            override fun onAnswerNormal() {
            }

            override fun cleanupAnswerHook() {
            }
        }

        fun createDefault(): AnswerChain = DefaultRocketChain()
    }
}
