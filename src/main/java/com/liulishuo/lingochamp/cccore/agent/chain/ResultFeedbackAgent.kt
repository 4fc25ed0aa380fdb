/*
 * Drives the result-feedback step. The start event resets the latch, stores the result and calls
 * onResultReady, where subclasses post life, coin and animation events through the protected
 * helpers. Done events come back through onOtherEvent. Output-done events lead to awardOutputDone
 * and then onFinishOutput, and animation-done events lead to awardFeedbackDone and then
 * finishFeedback. feedbackDone runs an optional Completable action and then tryFinish, which
 * notifies the award listener and either hands over to onAdditionDone or finishes. A
 * FeedbackCallback can take over either done path.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import rx.completable.CompletableAction
import answer.model.Outcome
import app.content.BaseEvent
import app.impl.CountdownAction
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.cccore.agent.StartFinishAgent
import event.CoinChangeDoneEvent
import event.CoinChangeEvent
import event.FinishEvent
import event.FinishResultFeedbackEvent
import event.LoseLifeDoneEvent
import event.LoseLifeEvent
import event.PlayCoinChangeAnimDoneEvent
import event.PlayCoinChangeAnimEvent
import event.PlayLoseLifeAnimDoneEvent
import event.PlayLoseLifeAnimEvent
import event.StartEvent
import event.StartResultFeedbackEvent
import common.Logger

/**
 * 结果反馈
 * event.StartResultFeedbackEvent
 * event.FinishResultFeedbackEvent
 *
 * T - result
 */
abstract class ResultFeedbackAgent<T> :
    StartFinishAgent(
        StartResultFeedbackEvent.eventName,
        FinishResultFeedbackEvent.id
    ) {

    /**
     * onBeforeFinish is called from tryFinish and onFinish from finishFeedback, so both fire only
     * through those paths.
     */
    interface AwardListener {
        fun onBeforeFinish()

        fun onFinish()
    }

    interface FeedbackCallback {
        /**
         * 返回值：true - 接管结果反馈逻辑，false不接管
         */
        fun onAwardFeedbackDone(): Boolean = false


        /**
         * 接管掉只有计分和飘心的动画的反馈结束
         * 返回值：true - 接管结果反馈逻辑，false不接管
         */
        fun onAwardOutputDone(): Boolean = false
    }

    /**
     * Created with a count of 2 and a block that calls finishFeedback. It is reset at each start
     * event and counted down in additionFeedbackDone, and in awardFeedbackDone only when a
     * callback is set.
     */
    private val additionCountDownLatch by lazy {
        CountdownAction(2) {
            finishFeedback()
        }
    }

    private var feedbackCallback: FeedbackCallback? = null

    private var awardListener: AwardListener? = null

    fun setFeedbackCallback(feedbackCallback: FeedbackCallback) {
        this.feedbackCallback = feedbackCallback
    }

    fun setAwardListener(awardListener: AwardListener) {
        this.awardListener = awardListener
    }

    /**
     * Set only by the start event; reading it before the first start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var result: Outcome<T>

    override fun onStartChainEvent(startEvent: StartEvent) {
        Logger.log("ResultFeedbackAgent", "onStart")
        // Reset first so counts left over from the previous round do not carry into this one.
        additionCountDownLatch.reset()

        // Precondition: the start event must be a StartResultFeedbackEvent, or this throws
        // ClassCastException. The type argument T is not checked at runtime.
        processResult((startEvent as StartResultFeedbackEvent<T>).result)
        onResultReady()
    }

    private fun processResult(result: Outcome<T>) {
        Logger.log("ResultFeedbackAgent", "processResult")
        this.result = result
    }

    open fun onResultReady() {}

    override fun onFinishChainEvent(stopEvent: FinishEvent) {
        Logger.log("ResultFeedbackAgent", "onFinish")
    }

    protected fun loseLife() {
        Logger.log("ResultFeedbackAgent", "loseLife")
        postEvent(LoseLifeEvent())
    }

    protected fun coinChange(previous: Int, current: Int, delay: Float) {
        Logger.log("ResultFeedbackAgent", "coinChange")
        postEvent(CoinChangeEvent(previous, current, delay))
    }

    protected fun playLoseLife() {
        Logger.log("ResultFeedbackAgent", "playLoseLife")
        postEvent(PlayLoseLifeAnimEvent())
    }

    protected fun playCoinChange() {
        Logger.log("ResultFeedbackAgent", "playCoinChange")
        postEvent(PlayCoinChangeAnimEvent())
    }

    /**
     * LoseLifeDoneEvent and CoinChangeDoneEvent count as output done; the two animation-done
     * events count as feedback done.
     */
    override fun onOtherEvent(event: BaseEvent) {
        super.onOtherEvent(event)
        when (event) {
            is LoseLifeDoneEvent -> {
                awardOutputDone()
            }

            is CoinChangeDoneEvent -> {
                awardOutputDone()
            }

            is PlayLoseLifeAnimDoneEvent -> {
                awardFeedbackDone()
            }

            is PlayCoinChangeAnimDoneEvent -> {
                awardFeedbackDone()
            }
        }
    }

    override fun initAdditionLifeCycleEventIds(additionLifeCycleEventId: ArrayList<String>) {
        super.initAdditionLifeCycleEventIds(additionLifeCycleEventId)
        additionLifeCycleEventId.add("event.darwin.lose.life.done")
        additionLifeCycleEventId.add("event.darwin.coinChange.done")
        additionLifeCycleEventId.add("event.darwin.playLoseLifeAnimDone")
        additionLifeCycleEventId.add("event.darwin.playCoinChangeAnim.done")
    }

    abstract fun createFeedbackAction(): CompletableAction?

    /**
     * 有附加事件
     */
    open fun onAdditionDone() {}

    protected open fun needsAdditionFeedback(): Boolean {
        return true
    }


    /**
     * The latch is counted before the handled check, so it advances even when the callback takes
     * over. With no callback, finishFeedback runs directly and the latch is not touched.
     */
    protected open fun awardFeedbackDone() {
        feedbackCallback?.let {
            val handled = it.onAwardFeedbackDone()
            additionCountDownLatch.countDown()
            Logger.log("ResultFeedbackAgent", "feedbackCallback?.onAwardFeedbackDone() is true")
            if (handled) {
                return
            }
        }
        finishFeedback()
    }

    /**
     * 只有两个：LoseLife,CoinChange
     */
    open fun awardOutputDone() {
        // Unlike awardFeedbackDone, this path never touches the latch.
        feedbackCallback?.let {
            val handled = it.onAwardOutputDone()
            Logger.log("ResultFeedbackAgent", "feedbackCallback?.onAwardOutputDone() is true")
            if (handled) {
                return
            }
        }
        onFinishOutput()
    }

    /**
     * 附加信息回调完毕。
     */
    protected fun additionFeedbackDone() {
        Logger.log("ResultFeedbackAgent", "additionFeedbackDone")
        additionCountDownLatch.countDown()
    }

    fun feedbackDone() {
        Logger.log("ResultFeedbackAgent", "feedbackDone")
        val action = createFeedbackAction()
        // onErrorComplete turns a failing action into completion, so tryFinish still runs. A null
        // action or a null Completable falls through to tryFinish at once.
        val completable = action?.call()?.onErrorComplete()
        completable?.run {
            this.subscribe(object : LoggingCompletableSubscriber() {
                override fun onCompleted() {
                    super.onCompleted()
                    // Qualified this is needed because plain this here is the anonymous
                    // subscriber.
                    tryFinish(this@ResultFeedbackAgent)
                }
            })
        } ?: run {
            tryFinish(this)
        }
    }

    private fun tryFinish(agent: ResultFeedbackAgent<T>) {
        agent.awardListener?.onBeforeFinish()
        // needsAdditionFeedback defaults to true. An onAdditionDone override must therefore end
        // the step itself, for example through additionFeedbackDone or awardFeedbackDone, or no
        // finish is posted.
        if (agent.needsAdditionFeedback()) {
            agent.onAdditionDone()
        } else {
            agent.finishFeedback()
        }
    }


    protected fun finishFeedback() {
        Logger.log("ResultFeedbackAgent", "finishFeedback")
        awardListener?.onFinish()
        finish(FinishResultFeedbackEvent)
    }

    /**
     * Runs the whole round synchronously: onResultReady, awardOutputDone, onFinishOutput,
     * feedbackDone with no action, tryFinish, onAdditionDone, awardFeedbackDone, finishFeedback.
     */
    private class DefaultResultFeedbackAgent : ResultFeedbackAgent<Any>() {
        override fun createFeedbackAction(): CompletableAction? {
            return null
        }

        override fun onAdditionDone() {
            awardFeedbackDone()
        }

        override fun onResultReady() {
            awardOutputDone()
        }

        override fun onFinishOutput() {
            feedbackDone()
        }

        override fun getName(): String = "default.result-feedback"
    }

    open fun onFinishOutput() {

    }

    companion object Factory {

        fun createDefault(): ResultFeedbackAgent<Any> {
            return DefaultResultFeedbackAgent()
        }

        /**
         * Wraps another agent and installs a callback on it, replacing any callback that agent
         * had. The inner agent's output-done leads to this wrapper's onFinishOutput, then
         * feedbackDone and tryFinish. tryFinish then calls this wrapper's onAdditionDone, which
         * forwards to the inner agent. The inner agent's feedback-done makes this wrapper post
         * FinishResultFeedbackEvent and notify its own award listener.
         */
        private class RocketResultFeedbackAgent(
            private val trueFeedbackAgent: ResultFeedbackAgent<*>
        ) : ResultFeedbackAgent<Any>() {

            init {
                trueFeedbackAgent.setFeedbackCallback(object : FeedbackCallback {
                    override fun onAwardOutputDone(): Boolean {
                        onFinishOutput()
                        return true
                    }

                    override fun onAwardFeedbackDone(): Boolean {
                        finishFeedback()
                        return true
                    }
                })
            }

            override fun getName(): String = "rocket.result-feedback"

            /**
             * Forwards without calling super, so the inner agent stores the result and resets its
             * latch, while this wrapper's own result stays uninitialized.
             */
            override fun onStartChainEvent(startEvent: StartEvent) {
                trueFeedbackAgent.onStartChainEvent(startEvent)
            }

            override fun onAdditionDone() {
                trueFeedbackAgent.onAdditionDone()
            }

            /**
             * Forwarding means the inner agent's callback returns true, so control comes back here
             * through onFinishOutput.
             */
            override fun awardOutputDone() {
                trueFeedbackAgent.awardOutputDone()
            }

            override fun onFinishOutput() {
                feedbackDone()
            }

            override fun createFeedbackAction(): CompletableAction? {
                return null
            }

        }

        fun createRocket(trueFeedbackAgent: ResultFeedbackAgent<*>): ResultFeedbackAgent<Any> {
            return RocketResultFeedbackAgent(trueFeedbackAgent)
        }
    }
}
