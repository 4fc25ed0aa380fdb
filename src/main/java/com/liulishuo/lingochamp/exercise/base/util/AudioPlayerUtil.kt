/*
 * Starts audio playback through the entity and subscribes to its completion. On success, the
 * entity's enabled state is set to canRedo and the callback runs. On error, the failure is logged
 * and the enabled state is restored, but the callback is skipped.
 */
package com.liulishuo.lingochamp.exercise.base.util

import com.liulishuo.lingochamp.cccore.agent.PausableCompletableManager
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.subscribeToPlaybackCompletable
import common.Logger

fun PausableCompletableManager.safeStartPlayWithDisableWhenPlaying(
  audioPlayerEntity: AudioPlayerEntity,
  shouldPlay: Boolean,
  canRedo: Boolean,
  callback: Runnable
) {
  subscribeToPlaybackCompletable(
      audioPlayerEntity.playAudio(shouldPlay),
      audioPlayerEntity.pauseActivityHandler,
      {
        audioPlayerEntity.setEnabled(canRedo)
        callback.run()
      },
      {
        Logger.error("AudioPlayerUtil", "subscribePlayback error: $it ${it.message}")
        audioPlayerEntity.setEnabled(canRedo)
      })
}
