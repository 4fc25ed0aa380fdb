/*
 * Answers a text-sequence exercise in rocket mode. It fills the presenter with the lesson's text
 * options and reports an order answer built from those same options as the rocket answer. It
 * reports an empty answer as the fallback, and it logs each answer.
 */
package com.liulishuo.lingochamp.exercise.sequence

import android.app.Activity
import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import common.Logger
import sequence.TextSequencePresenter

class TextSequenceRocketAgent(
    private val data: TextSequenceData,
    private val entity: TextSequencePresenter,
    activity: Activity
) : ActivityDialogAgent(activity) {

    override fun getName(): String = "text_sequence_rock_agent"

    override fun handleRocketMode() {
        entity.setTextOptions(data.textOptions)
    }

    override fun getRocketAnswer(): AnswerState {
        return TextSequenceOrderAnswer(data.textOptions, false).also {
            Logger.d("TextSequenceFragment", "rocket right answer: %s", it)
        }
    }

    override fun getFallbackAnswer(): AnswerState {
        return AnswerState.Empty().also {
            Logger.d("TextSequenceFragment", "rocket wrong answer: %s", it)
        }
    }
}
