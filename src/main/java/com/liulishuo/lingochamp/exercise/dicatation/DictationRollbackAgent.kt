/*
 * Sets up the shared multi-piece rollback for dictation, wrapping the given listener so that
 * rollback also waits for the feedback entity to be ready.
 */
package com.liulishuo.lingochamp.exercise.dicatation

import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.MultiPieceRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.MultiPieceRollbackAgent.RollbackListener
import com.liulishuo.lingochamp.exercise.base.entity.TextResultFeedbackEntity
import rx.Completable

internal class DictationRollbackAgent(
    rollbackListener: RollbackListener,
    rollbackEntity: TextResultFeedbackEntity,
    maxAttempts: Int,
    soundEffectManager: SoundEffectManager,
    rollbackListenerDelegate: RollbackListener = object : RollbackListener {
        /**
         * A getter, so each read builds a new chain: the caller's completable runs first, then the
         * rollback entity's observeReady must complete.
         */
        override val completable: Completable
            get() = rollbackListener.completable
                    .andThen(rollbackEntity.observeReady().toCompletable())
    }
) : MultiPieceRollbackAgent(rollbackListenerDelegate, rollbackEntity, soundEffectManager, maxAttempts) {
    override fun getName(): String = "dictation_rollback_agent"
}
