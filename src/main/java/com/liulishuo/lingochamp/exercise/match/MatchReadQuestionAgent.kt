/*
 * Plays the question audio, then the option audio if there is one, and then calls
 * finishReadQuestion. onReadQuestionStart first sets tap handlers on both players and enables the
 * question player, then starts that sequence. A tap on a playing player restarts it from position
 * 0. A tap on an idle player starts it only when the other player is not playing. When
 * canRedoReadQuestion is false, each player is disabled after its automatic playback completes,
 * and a playback error still ends the step.
 */
package com.liulishuo.lingochamp.exercise.match

import com.liulishuo.lingochamp.cccore.entity.PlayerEntity.PlayerState
import com.liulishuo.lingochamp.exercise.base.agent.CommonReadQuestionAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.subscribeToPlayback
import common.Logger
import app.event.EventDispatcher

internal class MatchReadQuestionAgent(
  private val readQuestionPlayerEntity: AudioPlayerEntity,
  private val activityConfig: ActivityConfig,
  private val readOptionPlayerEntity: AudioPlayerEntity?
) : CommonReadQuestionAgent(readQuestionPlayerEntity, activityConfig) {
  override fun getName(): String =
        "match_read_question_agent"

  private fun setupReadOptionEntity() {
    // With no option player, no listener is set and only the question player reacts to taps.
    readOptionPlayerEntity?.apply {
      setOnControlClickListener {
        // 播放时就是重新播放，应该没有播放完设置不能点击
        if(playerState == PlayerState.PLAYING) {
          seekToPosition(0)
        } else if(readQuestionPlayerEntity.playerState != PlayerState.PLAYING){
          subscribeToPlayback(readOptionPlayerEntity)
        }
      }
    }
  }

  private fun setupReadQuestionEntity() {
    readQuestionPlayerEntity.setOnControlClickListener {
      // 播放时就是重新播放，应该没有播放完设置不能点击
      if(readQuestionPlayerEntity.playerState == PlayerState.PLAYING) {
        readQuestionPlayerEntity.seekToPosition(0)
      } else if(readOptionPlayerEntity?.playerState != PlayerState.PLAYING){
        subscribeToPlayback(readQuestionPlayerEntity)
      }
      //日志
      EventDispatcher.postEvent("click_audio_play", null)
    }
    readQuestionPlayerEntity.setEnabled(true)
  }

  override fun onReadQuestionStart() {
    setupReadQuestionEntity()
    setupReadOptionEntity()
    readQuestion()
  }

  override fun releaseAgent() {
    super.releaseAgent()
    // await blocks the caller until the option player has stopped; nothing happens when there is
    // none.
    readOptionPlayerEntity?.stop()?.await()
  }

  private fun readQuestion() {
    subscribeToPlayback(
        readQuestionPlayerEntity,
        onComplete = {
          // 如果不能重听，播放完成后设置不能点击
          if(!activityConfig.canRedoReadQuestion) {
            readQuestionPlayerEntity.setEnabled(false)
          }
          if(readOptionPlayerEntity == null) {
            // With no option audio, the step ends as soon as the question audio completes.
            finishReadQuestion()
          } else {
            subscribeToPlayback(
                readOptionPlayerEntity,
                onComplete = {
                  finishReadQuestion()
                  if(!activityConfig.canRedoReadQuestion) {
                    readOptionPlayerEntity.setEnabled(false)
                  }
                },
                onError = {
                  Logger.e("MatchFragment", "subscribePlayback readQuestionPlayerEntity error: $it ${it.message}")
                  finishReadQuestion()
                }
            )
          }
        },
        onError = {
          Logger.e("MatchFragment", "subscribePlayback error: $it ${it.message}")
          finishReadQuestion()
        }
    )
  }
}
