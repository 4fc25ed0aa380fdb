package com.liulishuo.lingochamp.exercise.dicatation

import android.app.Activity
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.base.entity.SentenceFillAnswer
import answer.model.AnswerState

internal class DictationRocketAgent(
    private val processor: DictationProcessor,
    activity: Activity
) : ActivityDialogAgent(activity) {
    override fun getName(): String = "dictation_rocket_agent"

    override fun handleRocketMode() {
    }

    override fun getRocketAnswer(): AnswerState {
        return SentenceFillAnswerHolder(
                SentenceFillAnswer(processor
                        .currentSentence.stems
                        .map { item ->
                            if (item.isChecked) {
                                // Input equals text, so matchesIgnoringPunctuation returns true
                                // for this stem unless the text is empty.
                                SentenceFillAnswer.Stem.CheckedStem(item.text, item.text)
                            } else {
                                SentenceFillAnswer.Stem.LabelStem(item.text)
                            }
                        }
                )
        )
    }

    override fun getFallbackAnswer(): AnswerState {
        return SentenceFillAnswerHolder(
                SentenceFillAnswer(processor
                        .currentSentence.stems
                        .map { item ->
                            if (item.isChecked) {
                                // " ? " is non-empty, so it is compared like real input: for text
                                // "cat" it mismatches and is rendered as " ? " in the wrong color.
                                SentenceFillAnswer.Stem.CheckedStem(" ? ", item.text)
                            } else {
                                SentenceFillAnswer.Stem.LabelStem(item.text)
                            }
                        }
                )
        )
    }
}
