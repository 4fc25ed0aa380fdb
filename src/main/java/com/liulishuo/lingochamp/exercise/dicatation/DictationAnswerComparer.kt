package com.liulishuo.lingochamp.exercise.dicatation

import com.liulishuo.lingochamp.exercise.base.entity.SentenceFillAnswer

/**
 * Case is ignored, and one trailing mark from the set is dropped on each side: "Hello." matches
 * "hello", but "Hi?!" does not match "Hi".
 */
internal fun SentenceFillAnswer.Stem.CheckedStem.matchesIgnoringPunctuation() : Boolean {
    // When user input nothing, it is a wrong answer.
    return if (input.isEmpty()) {
        false
    } else {
        val punctuationSet : Set<Char> = setOf('.', '?', '!', ':', ',')
        var userAnswer = input
        var correctAnswer = text
        if (punctuationSet.contains(userAnswer.last())) {
            // ignore a trailing punctuation mark
            userAnswer = userAnswer.substring(0, userAnswer.length - 1)
        }
        if (punctuationSet.contains(correctAnswer.last())) {
            // ignore a trailing punctuation mark
            correctAnswer = correctAnswer.substring(0, correctAnswer.length - 1)
        }
        userAnswer.equals(correctAnswer, true)
    }
}
