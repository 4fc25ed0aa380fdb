/*
 * Answer state holding an ordered list of word strings.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import answer.model.AnswerState

data class WordStemAnswer(
        val words: List<String>
) : AnswerState.BaseAnswer()
