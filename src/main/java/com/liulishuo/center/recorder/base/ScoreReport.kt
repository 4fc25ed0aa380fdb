/*
 * Turns a raw scorer result into a ScoreReport. buildReport decodes the bytes into a
 * ReadaloudOutput, sends its metrics as an event, logs them and copies the overall score. When
 * both the reference text and the sentence are given, it also fills per-word scores, a
 * SentenceInfoModel with every sentence metric and the matched word details, that model's JSON
 * form, and a detail score built from the word scores. All properties have private setters, so
 * only the companion factory fills them.
 */
package com.liulishuo.center.recorder.base

import audio.codec.ScoreProcessorBase
import com.google.gson.Gson
import com.liulishuo.center.recorder.scorer.EndException
import com.liulishuo.deepscorer.ReadaloudOutput
import com.liulishuo.model.course.SentenceInfoModel
import com.liulishuo.model.course.WordInfo
import com.liulishuo.process.scorer.tools.SentenceHelper
import com.liulishuo.ums.UmsEvents
import logging.AppLogger
import org.json.JSONException
import java.util.Arrays

class ScoreReport {

    /**
     * Set only by the companion's buildReport; outside the companion these properties are
     * read-only.
     */
    var score: Int = 0
        private set
    var detailScore: CharSequence? = null
        private set
    private var output: ReadaloudOutput? = null

    var wordCount: Int = 0
        private set

    /**
     * Empty unless text and sentence are both given. Then it holds one entry for each leading
     * scorer word, capped at the text's word count.
     */
    var wordScores: IntArray = IntArray(0)
        private set

    var sentenceInfo: SentenceInfoModel = SentenceInfoModel()
        private set

    /**
     * JSON of sentenceInfo made with the shared gson. It keeps its initial value when text or
     * sentence is null.
     */
    var rawReport: String = ""
        private set

    override fun toString(): String {
        return "Report{" +
                "score=" + score +
                ", wordScore=" + Arrays.toString(wordScores) +
                ", sentenceInfo=" + sentenceInfo +
                ", detailScore='" + detailScore + '\''.toString() +
                ", rawReport='" + rawReport + '\''.toString() +
                '}'
    }

    companion object ReportFactory {
        /**
         * Shared instance used to serialize sentenceInfo into rawReport.
         */
        val gson: Gson = Gson()

        private fun logOutput(bytes: ByteArray, output: ReadaloudOutput) {
            AppLogger.log("SCORE_REPORT", "byte array size: " + bytes.size)
            AppLogger.log("SCORE_REPORT", "overall: " + output.overall)
            AppLogger.log("SCORE_REPORT", "integrity: " + output.integrity)
            AppLogger.log("SCORE_REPORT", "fluency: " + output.fluency)
            AppLogger.log("SCORE_REPORT", "pronunciation: " + output.pronunciation)
            AppLogger.log("SCORE_REPORT", "confidence: " + output.confidence)
            AppLogger.log("SCORE_REPORT", "accuracy: " + output.accuracy)
            AppLogger.log("SCORE_REPORT", "tempo: " + output.tempo)
            AppLogger.log("SCORE_REPORT", "words: " + Gson().toJson(output.words))
        }

        /**
         * Copies a scorer word into the course model. Each score is widened to Double, and
         * syllables and their phones are mapped one to one in their original order.
         */
        private fun toWordInfo(word: ReadaloudOutput.Word) = WordInfo().apply {
            this.word = word.word
            this.scores = WordInfo.Scores().apply {
                this.overall = word.scores.overall.toDouble()
                this.pronunciation = word.scores.pronunciation.toDouble()
            }
            this.syllables = word.syllables.map {
                WordInfo.Syllable().apply {
                    phones = it.phones.map {
                        WordInfo.Syllable.Phone().apply {
                            ipa = it.ipa
                            letters = it.letters
                            scores = WordInfo.Syllable.Phone.Scores().apply {
                                pronunciation = it.pronunciation.toDouble()
                            }
                        }
                    }.toTypedArray()
                }
            }.toTypedArray()
        }

        // Keeps only the words found in order within the sentence, ignoring case
        private fun toWordInfos(list: List<ReadaloudOutput.Word?>?, sentence: String): Array<WordInfo> = when (list) {
            null -> emptyArray()
            else -> {
                // The search start moves past each match, so later words can only match further
                // right. A match is a plain substring, so it can fall inside a longer word.
                // Example: sentence "Hello world" with words hello, foo, world finds hello at 0
                // (start becomes 5), skips foo, and finds world at 6 (start becomes 11), giving
                // two entries.
                var startIndex = 0
                val result: ArrayList<WordInfo> = arrayListOf()

                for (position in list.indices) {
                    // Null entries are skipped without moving the search start.
                    val word = list.getOrNull(position) ?: continue
                    val index = sentence.indexOf(word.word, startIndex, true)
                    if (index >= 0) {
                        sentence.substring(index, index + word.word.length).let {
                            result.add(toWordInfo(word))
                            startIndex = it.length + index
                        }
                    }
                }

                result.toTypedArray()
            }
        }

        @Throws(JSONException::class, EndException::class)
        fun parseReport(config: ScoreProcessorBase.Config?, report: ByteArray): ScoreReport {
            // A null config passes null text and sentence, so only the overall score is filled.
            return buildReport(config?.text, config?.sentence, report)
        }

        @Throws(JSONException::class, EndException::class)
        fun buildReport(text: String?, sentence: String?, report: ByteArray): ScoreReport {
            val output = ReadaloudOutput.from(report)
            // The metrics are sent before any field is set, so the event goes out even when text
            // or sentence is missing.
            UmsEvents.sendAction("speech.scorer.local", mutableMapOf("assessment_metrics" to output.getScorerMetrics().asJson()))
            logOutput(report, output)

            val reportInfo = ScoreReport()
            reportInfo.output = output
            // toInt drops any fraction of the overall score.
            reportInfo.score = output.overall.toInt() //整数？是的!

            if (text != null && sentence != null) {
                val words = text.split("\\s+".toRegex())
                reportInfo.wordScores = output.words?.take(words.size)?.map { it.scores.overall.toInt() }?.toIntArray() ?: intArrayOf()

                val sentenceInfo = SentenceInfoModel().also {
                    it.overall = output.overall.toDouble()
                    it.pronunciation = output.pronunciation.toDouble()
                    it.tempo = output.tempo.toDouble()
                    it.accuracy = output.accuracy.toDouble()
                    it.integrity = output.integrity.toDouble()
                    it.confidence = output.confidence.toDouble()
                    it.fluency = output.fluency.toDouble()
                    it.words = toWordInfos(output.words, sentence)
                }
                reportInfo.sentenceInfo = sentenceInfo
                reportInfo.rawReport = gson.toJson(sentenceInfo)

                // Runs after wordScores is set because it reads that array.
                reportInfo.detailScore = SentenceHelper.buildDetailScore(reportInfo.wordScores, sentence, text)
            }

            return reportInfo
        }
    }
}
