/*
 * Connects an option answer panel to the audio-player agent. A result from the panel is passed to
 * answer. Starting or finishing answering first runs the base behaviour, then subscribes with a
 * logging subscriber to the panel's observeEnabled or observeShowing stream, without keeping the
 * subscription.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import app.core.contract.PanelState
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity

class OptionAnswerAgent(
    private val answerAreaEntity: PanelState<OptionAnswer>,
    playerEntity: AudioPlayerEntity
) : AudioPlayerAgent(playerEntity) {

    private var agentName = "option_answer_agent"

    init {
        answerAreaEntity.bindResult { optionAnswer -> answer(optionAnswer) }
    }

    override fun startAnswering() {
        super.startAnswering()
        answerAreaEntity.observeEnabled().subscribe(LoggingSubscriber())
    }

    override fun finishAnswering() {
        super.finishAnswering()
        answerAreaEntity.observeShowing().subscribe(LoggingSubscriber())
    }

    override fun getName() = agentName
}
