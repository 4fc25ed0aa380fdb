/*
 * Holds a serializable copy of a speech scorer's report: session-level metrics at the top, then
 * per-word scores, with each word split into syllables and each syllable into phonemes. The
 * companion's from builds this tree from a PellelixScorerReport. It copies the top-level fields
 * one by one, then walks words, syllables and phones in nested order. A null report yields null
 * rather than an empty model.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup

import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport
import java.io.Serializable

/**
 * Every property has a default, so a bare RawScoreDetailModel() starts with empty strings, zero
 * scores and null words until from fills them in.
 */
data class RawScoreDetailModel(
  var version: String = "",
  var locale: String = "",
  var amVersion: String = "",
  var smVersion: String = "",
  var snr: String = "",
  var silProb: String = "",
  var overall: Float = 0.0f,
  var pronunciation: Float = 0.0f,
  var avgkws: Float = 0.0f,
  var tempo: Float = 0.0f,
  var stress: Float = 0.0f,
  var intonation: Float = 0.0f,
  var accuracy: Float = 0.0f,
  var integrity: Float = 0.0f,
  var confidence: Float = 0.0f,
  var fluency: Float = 0.0f,
  var words: List<WordScore>? = null
) : Serializable {
    data class WordScore(
        var word: String? = null,
        var scores: WordScoreDetail? = null,
        var syllables: List<Syllable>? = null
    ) : Serializable


    data class WordScoreDetail(
        var overall: Float = 0.0f,
        var pronunciation: Float = 0.0f,
        var rawscore: Float = 0.0f,
        var stress: Float = 0.0f,
        var tempo: Float = 0.0f,
        var intonation: Float = 0.0f,
        var tone: Float = 0.0f
    ) : Serializable

    data class Syllable(
        var phones: List<Phoneme>? = null
    ) : Serializable

    data class Phoneme(
        var ipa: String? = null,
        var letters: String? = null,
        var phone: String? = null,
        var scores: PhonemeScore? = null
    ) : Serializable

    /**
     * Phoneme scores are stored as Int, while word scores are Float.
     */
    data class PhonemeScore(
        var pronunciation: Int = 0
    ) : Serializable

    data class PositionStat(
        var charStart: Int = 0,
        var charEnd: Int = 0
    ) : Serializable

    companion object {

        /**
         * Returns null only for a null report; otherwise it returns a new model whose fields are
         * overwritten from the report.
         */
        fun from(report: PellelixScorerReport?): RawScoreDetailModel? {
            if (report == null) return null
            val ret = RawScoreDetailModel()
            ret.version = report.version
            ret.locale = report.locale
            ret.amVersion = report.amVersion
            ret.smVersion = report.smVersion
            ret.snr = report.snr
            ret.silProb = report.silProb
            ret.overall = report.overall
            ret.pronunciation = report.pronunciation
            ret.avgkws = report.avgkws
            ret.tempo = report.tempo
            ret.stress = report.stress
            ret.intonation = report.intonation
            ret.accuracy = report.accuracy
            ret.integrity = report.integrity
            ret.confidence = report.confidence
            ret.fluency = report.fluency

            // After from, words is never null. It is an empty list when report.words is null, and
            // otherwise keeps the report's word order.
            ret.words = ArrayList<WordScore>().apply {
                report.words?.forEach {
                    val word = WordScore()
                    word.word = it.word
                    val wordScore = WordScoreDetail()
                    wordScore.overall = it.scores.overall
                    wordScore.pronunciation = it.scores.pronunciation
                    wordScore.rawscore = it.scores.rawscore
                    // Stress, intonation and tone pass through toFloat so that they fit the Float
                    // fields of WordScoreDetail.
                    wordScore.stress = it.scores.stress.toFloat()
                    wordScore.tempo = it.scores.tempo
                    wordScore.intonation = it.scores.intonation.toFloat()
                    wordScore.tone = it.scores.tone.toFloat()
                    word.scores = wordScore

                    // The nested maps keep syllable and phone order. Phoneme's arguments are
                    // positional and must stay in constructor order: ipa, letters, phone, scores.
                    val stageOneSyllables = it.syllables.map { stageOneSyllable ->
                        Syllable(
                            stageOneSyllable.phones.map { stageOnePhone ->
                                Phoneme(
                                    stageOnePhone.ipa,
                                    stageOnePhone.letters,
                                    stageOnePhone.phone,
                                    PhonemeScore(stageOnePhone.scores.pronunciation.toInt())
                                )
                            }
                        )
                    }
                    word.syllables = stageOneSyllables
                    add(word)

                }
            }

            return ret

        }
    }
}
