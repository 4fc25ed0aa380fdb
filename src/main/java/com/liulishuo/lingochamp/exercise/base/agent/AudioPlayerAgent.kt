/*
 * Ties the audio player's enabled state to the answering phase: it is enabled when answering
 * starts and disabled when answering finishes.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity

abstract class AudioPlayerAgent(
    private val playerEntity: AudioPlayerEntity
) : AnswerAgent() {

    override fun startAnswering() {
        playerEntity.setEnabled(true)
    }

    override fun finishAnswering() {
        playerEntity.setEnabled(false)
    }
}
