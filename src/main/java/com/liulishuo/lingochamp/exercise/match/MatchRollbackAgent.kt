/*
 * On rollback, plays sound effect 6 and reports the rollback finished whether the sound completes
 * or fails. Only on completion is the audio player shown again. It also subscribes to the merged
 * readiness of the rollbackable entity and the match content, without waiting for them.
 */
package com.liulishuo.lingochamp.exercise.match

import com.liulishuo.lingochamp.cccore.agent.chain.RollbackChain
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import app.core.contract.Readiness
import app.match.option.MatchContentController
import common.Logger
import rx.Observable

internal class MatchRollbackAgent(
  private val rollbackableEntity: Readiness,

  countDownTimes: Int,

  private val audioPlayerEntity: AudioPlayerEntity,
  private val matchContentEntity: MatchContentController,
  private val soundEffectManager: SoundEffectManager
) : RollbackChain(countDownTimes) {
  override fun getName(): String =
        "match_rollback_agent"

  override fun onRollbackStart() {
    Logger.d("MatchFragment", "rollback")

    soundEffectManager.play(6, object : SoundEffectManager.SoundEffectListener {
      override fun onComplete() {
        super.onComplete()
        Logger.d("MatchFragment", "rollbackDone")
        // Finish is reported before the player is shown, and the show result is only logged.
        notifyRollbackFinished()
        audioPlayerEntity.show().subscribe(LoggingSubscriber<Boolean>())
      }

      override fun onError(e: Throwable) {
        super.onError(e)
        Logger.d("MatchFragment", "rollbackDone")
        notifyRollbackFinished()
      }
    })
    // Not tied to notifyRollbackFinished, so the rollback can be reported before either entity is
    // ready.
    Observable.merge(
      rollbackableEntity.observeReady(),
        matchContentEntity.observeReady())
        .subscribe()
  }
}
