/*
 * Pairs an answer state with its correctness; equality compares both fields.
 */
package com.liulishuo.lingochamp.cccore.helper

import answer.model.AnswerState

data class OutputHelperModel(
    val answer: AnswerState,
    val isCorrect: Boolean
)
