/*
 * Converts a recorder ScoreReport into the event-layer Score, copying the sentence-level fields
 * and the per-word scores into the nested dolemgo Score. The outer Score is tagged SCALE_100 and
 * carries the report's score and word count unchanged.
 */
package com.liulishuo.center.utils

import com.liulishuo.center.recorder.base.ScoreReport
import com.liulishuo.data_event.Score
import com.liulishuo.dolemgo.Score.WordScore
import com.liulishuo.dolemgo.Score.WordScoreDetail

object ReportToScoreMapper {

    fun toScore(report: ScoreReport): Score {
        val info = report.sentenceInfo
        val version = info.version
        val locale = info.locale
        val amVersion = info.amVersion
        val smVersion = info.smVersion
        val snr = info.snr
        val silProb = info.silProb

        // Each sentence dimension is converted with toFloat here, while snr, silProb and avgkws
        // are passed as they come.
        val overall = info.overall.toFloat()
        val pronunciation = info.pronunciation.toFloat()
        val tempo = info.tempo.toFloat()
        val stress = info.stress.toFloat()
        val intonation = info.intonation.toFloat()
        val accuracy = info.accuracy.toFloat()
        val integrity = info.integrity.toFloat()
        val confidence = info.confidence.toFloat()
        val fluency = info.fluency.toFloat()

        val avgkws = info.avgkws


        val wordScoreList = arrayListOf<WordScore>()

        val listOfScoredWords = info.words
        // Word order is kept, so the i-th scored word becomes the i-th WordScore. An empty words
        // list gives an empty list, not null, and the third WordScore argument is always null.
        for (i in listOfScoredWords.indices) {
            val wordName = listOfScoredWords[i].word
            val wordScore = listOfScoredWords[i].scores.overall.toFloat()
            val pron = listOfScoredWords[i].scores.pronunciation.toFloat()
            val rawscore = listOfScoredWords[i].scores.rawscore.toFloat()
            val stress = listOfScoredWords[i].scores.stress.toFloat()
            val tempo = listOfScoredWords[i].scores.tempo.toFloat()
            val intonation = listOfScoredWords[i].scores.intonation.toFloat()
            val tone = listOfScoredWords[i].scores.tone.toFloat()

            wordScoreList.add(
                WordScore(
                    wordName,
                    WordScoreDetail(
                        wordScore,
                        pron,
                        rawscore,
                        stress,
                        tempo,
                        intonation,
                        tone
                    ),
                    null
                )
            )
        }

        // Arguments are positional and several share the Float type, so swapping two locals such
        // as tempo and stress would still compile but would put values in the wrong dimensions.
        // The last three arguments are passed as null.
        return com.liulishuo.data_event.Score(
            Score.Kind.SCALE_100,
            report.score,
            report.wordCount,
            com.liulishuo.dolemgo.Score(
                version,
                locale,
                amVersion,
                smVersion,
                snr,
                silProb,
                overall,
                pronunciation,
                avgkws,
                tempo,
                stress,
                intonation,
                accuracy,
                integrity,
                confidence,
                fluency,
                wordScoreList,
                null,
                null,
                null
            )

        )
    }
}
