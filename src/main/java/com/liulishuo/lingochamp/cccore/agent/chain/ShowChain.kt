/*
 * Runs the show step: the start event calls onShowStart, and a subclass calls runShowAndFinish to
 * run the optional action from createShowAction and send FinishShowEvent afterwards.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

import rx.completable.CompletableAction
import com.liulishuo.lingochamp.cccore.agent.StartFinishAgent
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import event.FinishEvent
import event.FinishShowEvent
import event.StartEvent
import event.StartShowEvent

abstract class ShowChain : StartFinishAgent(
    startEventId = StartShowEvent.id,
    finishEventId = FinishShowEvent.id
) {

    abstract fun onShowStart()

    abstract fun createShowAction(): CompletableAction?

    fun runShowAndFinish() {
        val action = createShowAction()
        // onErrorComplete turns a failure into completion, so a failed action still finishes the
        // step. A null action, or a null result from call, finishes at once.
        val rx = action?.call()?.onErrorComplete()
        if (rx != null) {
            rx.subscribe(object : LoggingSubscriber<Boolean>() {
                override fun onCompleted() {
                    super.onCompleted()
                    finish(FinishShowEvent)
                }
            })
        } else {
            finish(FinishShowEvent)
        }
    }

    override fun onStartChainEvent(startEvent: StartEvent) {
        onShowStart()
    }

    override fun onFinishChainEvent(stopEvent: FinishEvent) {
    }

    companion object Factory
}
