/*
 * Holds a sentence-fill answer as an ordered list of stems, each either plain label text or a
 * checked stem pairing input with text.
 */
package com.liulishuo.lingochamp.exercise.base.entity

data class SentenceFillAnswer(
        val stems: List<Stem>
) {
    sealed class Stem {
        data class LabelStem(val text: String) : Stem()
        data class CheckedStem(
                val input: String,
                val text: String
        ) : Stem()
    }
}
