/*
 * Carries the submitted option order and whether it was sent by timeout. Equality and hash use
 * both, and the flag is exposed through the isTimeOut override.
 */
package com.liulishuo.lingochamp.exercise.sequence

import answer.model.AnswerState

class TextSequenceOrderAnswer(
    val list: List<TextSequenceOption>,
    private val timeOut: Boolean
) : AnswerState.BaseAnswer() {
    override val isTimeOut: Boolean get() {
        return timeOut
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSequenceOrderAnswer) return false

        if (list != other.list) return false
        if (isTimeOut != other.isTimeOut) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list.hashCode()
        // The flag adds 1 or 0 to the list's hash multiplied by 31.
        result = 31 * result + (if (isTimeOut) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TextSequenceAnswer(list=$list, isTimeOut=${isTimeOut})"
    }
}
