/*
 * Wraps a SentenceFillAnswer as an AnswerState answer so it can move through answer handling, with
 * equality and hashing taken from the wrapped value.
 */
package com.liulishuo.lingochamp.exercise.dicatation

import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.entity.SentenceFillAnswer

class SentenceFillAnswerHolder(
    private val sentenceFillAnswer: SentenceFillAnswer
) : AnswerState.BaseAnswer() {

    fun getSentenceFillAnswer(): SentenceFillAnswer {
        return sentenceFillAnswer
    }

    /**
     * Two holders are equal exactly when their wrapped answers are equal, which keeps this
     * consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SentenceFillAnswerHolder) return false

        if (sentenceFillAnswer != other.sentenceFillAnswer) return false

        return true
    }

    override fun hashCode(): Int {
        return sentenceFillAnswer.hashCode()
    }

    override fun toString(): String {
        return "VacanciesAnswer(sentenceFillAnswer=$sentenceFillAnswer)"
    }
}
