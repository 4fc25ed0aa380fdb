/*
 * Turns a parsed pronunciation report into HTML font markup for a sentence. highlightSentence
 * pairs the sentence's whitespace-separated words with the per-word overall scores from scoresOf.
 * Each word is wrapped in a color chosen by scoreLevel: red for low scores, green for high ones
 * and black otherwise.
 */
package app.scorer.highlight

import android.annotation.SuppressLint
import android.graphics.Color
import com.google.gson.Gson
import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import java.util.Collections
import kotlin.math.min

object SentenceHighlighter {

    fun parseReport(reportJson: String): PellelixScorerReport {
        return Gson().fromJson(reportJson, PellelixScorerReport::class.java)
    }

    fun highlightSentence(sentence: ScorableSentence, report: PellelixScorerReport?): String {
        // With no report there is nothing to show, so the result is an empty string rather than
        // the plain sentence.
        if (report == null) {
            return ""
        }
        val scores: List<Float>? = scoresOf(report)
        var result = sentence.text
        val overall: Float = report.overall
        // An overall score of 0 colors the whole sentence red. This check runs before any word
        // scores are used and is reached even when the report carries an error.
        if (overall == 0f) {
            return String.format("<font color=\"%s\">%s </font>", 0xF34646, sentence.text)
        }
        if (scores != null && !scores.isEmpty()) {
            val sentenceSplit = sentence.text.split(Regex("""\s+"""))
            val size = sentenceSplit.indexOfLast { it.isNotEmpty() } + 1
            val ss = sentenceSplit.take(size)

            val builder: StringBuilder = StringBuilder()
            // Words are emitted only where both a score and a token exist. With 4 tokens and 3
            // scores, the output holds 3 words and drops the fourth.
            val min = min(scores.size, ss.size)
            for (index in 0 until min) {
                val score: Float = scores.get(index)
                val word: String = ss[index]
                builder.append(highlightWord(word, score))
                result = builder.toString()
            }
        }
        return result
    }


    @SuppressLint("WrongConstant")
    fun highlightWord(word: String, score: Float): String {
        return wrapWord(word, scoreLevel(score))
    }

    fun wrapWord(word: String, color: Int): String {
        var color = color
        // Level 0 maps to red and level 2 to green. Any other value, including level 1, becomes
        // Color.BLACK.
        when (color) {
            0 -> color = 0xF34646
            2 -> color = 0x52CE67
            else -> color = Color.BLACK
        }
        return String.format("<font color=\"%s\">%s </font>", color, word)
    }

    fun scoresOf(report: PellelixScorerReport?): List<Float>? {
        if (!hasReport(report)) {
            return null
        }
        val scores: MutableList<Float> = ArrayList()
        val wordScores: List<PellelixScorerReport.Word>? = report!!.words
        Collections.fill(scores, 0f)
        if (wordScores != null) {
            for (i: Int in wordScores.indices) {
                // One score per report word, kept in report order, so index i lines up with the
                // i-th token of the sentence.
                scores.add(wordScores[i].scores.overall)
            }
        }
        return scores
    }

    fun hasReport(report: PellelixScorerReport?): Boolean {
        return report != null && report.error == 0
    }

    // 2: above 80, 0: from 0 to 40, 1: otherwise
    fun scoreLevel(score: Float): Int {
        return if (score > 80.0f) {
            2
        } else if (0.0 <= score.toDouble() && score.toDouble() <= 40.0) {
            0
        } else {
            1
        }
    }
}
