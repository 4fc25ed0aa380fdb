/*
 * Plays the open question's prompt audio through a shared player, pointing the player at the
 * lesson audio file before the common read-question start runs.
 */
package com.liulishuo.lingochamp.exercise.op

import com.liulishuo.lingochamp.exercise.base.agent.CommonReadQuestionAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.MultiAudioPlayerEntity
import common.Logger

internal class OpenQuestionReadAgent(private val data: OpenQuestionLessonData,
                                     private val playerEntity: MultiAudioPlayerEntity,
                                     activityConfig: ActivityConfig
) : CommonReadQuestionAgent(playerEntity, activityConfig,
        "click_op_audio"
) {
    override fun getName(): String {
        return "open_question_read_question_agent"
    }

    override fun onReadQuestionStart() {
        Logger.d("OpenQuestionFragment", "readQuestion")
        // The player gets this lesson's audio path first, and only then does the shared start
        // logic run.
        playerEntity.setUrl(data.getAudioPath())
        super.onReadQuestionStart()
    }

    override fun getLogParams(): Map<String, String> {
        // Reports the player's slow-speed flag as the string true or false.
        return mapOf("is_slow_rate" to playerEntity.isSlowSpeed().toString())
    }
}
