// Stand-in for the maker's scorer tools library (com.liulishuo.process.scorer.tools), not taken from a registry.
package com.liulishuo.process.scorer.tools

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.liulishuo.ui.utils.DrawUtils

/**
 * The scored sentence for display: each word of the scored text is coloured in the sentence by its
 * score (high, medium, low), in order; words not found in the sentence are skipped.
 */
object SentenceHelper {

    @JvmStatic
    fun buildDetailScore(wordScores: IntArray, sentence: String, text: String): CharSequence {
        val detail = SpannableString(sentence)
        var start = 0
        text.split("\\s+".toRegex()).forEachIndexed { i, word ->
            if (i >= wordScores.size || word.isEmpty()) return@forEachIndexed
            val index = sentence.indexOf(word, start, true)
            if (index >= 0) {
                detail.setSpan(
                    ForegroundColorSpan(DrawUtils.getScoreColor(wordScores[i])),
                    index, index + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = index + word.length
            }
        }
        return detail
    }
}
