/*
 * Runs the rollback step. After a one-second delay on the main thread it plays the rollback cue,
 * waits for the entity to report ready and then tells the chain that the rollback has finished.
 * Each stage starts only after the previous one completes, so an error from the cue or the
 * readiness check skips the remaining stages.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import app.core.contract.Readiness
import rx.android.schedulers.AndroidSchedulers.mainThread as rxMainThread
import com.liulishuo.lingochamp.cccore.agent.chain.RollbackChain
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import common.Logger
import java.util.concurrent.TimeUnit
import rx.Completable

open class CommonRollbackAgent(
    private val entity: Readiness,
    private val soundEffectManager: SoundEffectManager,
    retryCount: Int
) : RollbackChain(retryCount) {

    private var agentName = "common_rollback_agent"

    /**
     * Takes the retry count from activityConfig.
     */
    constructor(
        entity: Readiness,
        activityConfig: ActivityConfig,
        soundEffectManager: SoundEffectManager
    ) : this(entity, soundEffectManager, activityConfig.retryCount)

    override fun onRollbackStart() {
        Logger.d("CommonRollbackAgent", "rollback")
        Completable.timer(1, TimeUnit.SECONDS, rxMainThread())
            .andThen(soundEffectManager.playAsCompletable(SoundEffectManager.SOUND_ROLLBACK))
            .andThen(entity.observeReady())
            .observeOn(rxMainThread())
            .subscribe(CompletionSubscriber {
                callSuperRollback()
                Logger.d("CommonRollbackAgent", "rollbackDone")
            })
    }

    /**
     * The only place in this agent that calls notifyRollbackFinished.
     */
    private fun callSuperRollback() {
        super.notifyRollbackFinished()
    }

    override fun getName(): String {
        return agentName
    }
}
