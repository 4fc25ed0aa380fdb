/*
 * Points the shared read-question player at this lesson's audio file and reports whether the
 * player is at slow speed in its log parameters.
 */
package com.liulishuo.lingochamp.exercise.sr

import com.liulishuo.lingochamp.exercise.base.agent.CommonReadQuestionAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.MultiAudioPlayerEntity
import common.Logger

class ReadQuestionAgent(
  private val data: SentenceRepetitionLessonData,
  private val playerEntity: MultiAudioPlayerEntity,
  activityConfig: ActivityConfig
) : CommonReadQuestionAgent(
  playerEntity, activityConfig, "click_sr_audio"
) {
  private var agentName: String = "speech_recognition_read_question_agent"

  override fun getName(): String =
        agentName

  override fun onReadQuestionStart() {
    Logger.d("SentenceRepetitionFragment", "readQuestion")
    // Set before calling the base start so that the inherited read-question logic works with this
    // lesson's audio path, not a previous one.
    playerEntity.setUrl(data.audioPath)
    super.onReadQuestionStart()
  }

  override fun getLogParams(): Map<String, String> {
    return mapOf(
      "is_slow_rate" to playerEntity.isSlowSpeed().toString()
    )
  }
}
