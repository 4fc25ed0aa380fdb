/*
 * Rollback step that plays a sound effect, waits one second before watching the entity's
 * readiness, then runs the listener's completable and reports the rollback finished on the UI
 * scheduler.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.RollbackChain
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import app.core.contract.Readiness
import rx.Completable
import app.scheduling.RxSchedulers
import java.util.concurrent.TimeUnit

open class MultiPieceRollbackAgent(private val rollbackListener: RollbackListener,
                              private val rollbackEntity: Readiness,
                              private val soundEffectManager: SoundEffectManager,
                              rollbackCount: Int): RollbackChain(rollbackCount) {
    override fun getName() = "multi_piece_rollback_agent"

    /**
     * Supplies the work that runs after the entity is ready; the property is read once each time a
     * rollback starts.
     */
    interface RollbackListener {
        val completable: Completable
    }

    override fun onRollbackStart() {
        soundEffectManager.play(6)
        // The sound starts at once, while subscribing to observeReady is put off by one second;
        // toCompletable ignores items and waits for that stream to complete.
        rollbackEntity.observeReady()
                .delaySubscription(1, TimeUnit.SECONDS, RxSchedulers.uiScheduler())
                .toCompletable()
                .andThen(rollbackListener.completable)
                .observeOn(RxSchedulers.uiScheduler())
                .subscribe(object: LoggingCompletableSubscriber() {
                    override fun onCompleted() {
                        notifyRollbackFinished()
                    }
                })
    }
}
