/*
 * Provides the locating read-question agent by passing the question player and activity config
 * unchanged to CommonReadQuestionAgent and overriding only the agent name.
 */
package com.liulishuo.lingochamp.exercise.locating

import com.liulishuo.lingochamp.exercise.base.agent.CommonReadQuestionAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity

internal class LocatingReadQuestionAgent(
        playerEntity: AudioPlayerEntity,
        activityConfig: ActivityConfig
) : CommonReadQuestionAgent(playerEntity, activityConfig) {
    override fun getName(): String = "locating_read_agent"
}
