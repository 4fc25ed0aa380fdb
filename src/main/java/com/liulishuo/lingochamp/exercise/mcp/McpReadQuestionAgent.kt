/*
 * Plays the question audio for a multiple-choice activity on top of the shared read-question
 * behaviour, and reports under its own agent name.
 */
package com.liulishuo.lingochamp.exercise.mcp

import com.liulishuo.lingochamp.exercise.base.agent.CommonReadQuestionAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import rx.Completable

class McpReadQuestionAgent(
    data: MCPData,
    audioEntity: AudioPlayerEntity?,
    activityConfig: ActivityConfig,
) : CommonReadQuestionAgent(audioEntity, activityConfig, "click_audio_play") {
    override fun getName(): String {
        return agentName
    }

    private var agentName = "mcp_read_question_agent"


    private var questionAudio: AudioPlayerEntity? = audioEntity

    /**
     * reset() runs only when the flow is subscribed, but playAudio(it, true) is called when this
     * method runs; with no audio entity the flow completes right after the reset.
     */
    override fun buildPlayFlow(): Completable {
        return Completable.fromAction { reset() }
            .andThen(questionAudio?.let { playAudio(it, true) } ?: Completable.complete())
    }
}
