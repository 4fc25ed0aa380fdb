/*
 * Turns a serialized speech assessment result into a tree of readaloud scores. `from` parses the
 * bytes and reads the sentence-level aspects into the float fields. It maps each word sub-score
 * into a `Word`, whose syllables and phones are built by `toSyllables` and `addPhone`, then fills
 * the metrics object and the knowledge-point scores. The constructor is private, so instances come
 * only from `from`.
 */
package com.liulishuo.deepscorer

import androidx.annotation.Keep
import com.liulishuo.algorithm.speech.ReadaloudProto.Aspect
import com.liulishuo.algorithm.speech.ReadaloudProto.Score
import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException

@Keep
class ReadaloudOutput private constructor() {
    var overall: Float = 0F
    var words: List<Word> = emptyList()
    var integrity: Float = 0F
    var fluency: Float = 0F
    var pronunciation: Float = 0F
    var confidence: Float = 0F
    var accuracy: Float = 0F
    var tempo: Float = 0F
    /**
     * One metrics object is created with each output. `getScorerMetrics` and `scorerMetrics_` both
     * return this same instance, which `from` fills in place.
     */
    private val scorerMetrics: ScorerMetrics = ScorerMetrics()

    fun getScorerMetrics(): ScorerMetrics = scorerMetrics

    val scorerMetrics_: ScorerMetrics
        get() = scorerMetrics

    var kpNodeScoreList: List<KPNodeScore> = emptyList()

    @Keep
    data class Word(
        var word: String,
        var scores: Score,
        var syllables: List<Syllable>
    ) {
        @Keep
        data class Score(
            var overall: Float = 0F,

            var pronunciation: Float = 0F,

            var linked: Int = 0,

            var linkable: Int = 0
        )

        @Keep
        data class Syllable(
            var phones: List<Phone>
        ) {
            data class Phone(
                var letters: String,
                var ipa: String,
                var pronunciation: Int
            )
        }
    }

    companion object {
        /**
         * Appends a phone only for PHONEME-granularity scores and ignores any other child. A phone
         * with no PRONUNCIATION aspect gets pronunciation 0 rather than being skipped.
         */
        private fun addPhone(score: Score, list: MutableList<Word.Syllable.Phone>) {
            if (score.granularity != Score.Granularity.PHONEME) return
            val ph = score.aspectList.firstOrNull {
                it.name == Aspect.Name.PRONUNCIATION
            }?.score ?: 0
            list.add(
                Word.Syllable.Phone(
                    score.content,
                    score.ipaContent,
                    ph
                )
            )
        }

        private fun toSyllables(score: Score): List<Word.Syllable> {
            val list = mutableListOf<Word.Syllable>()
            // Only the first child's granularity is checked, so the word needs at least one
            // sub-score, since `[0]` throws on an empty list. Syllable children give one
            // `Syllable` per child. Phonemes sitting directly under the word are grouped into one
            // `Syllable`: a word with three phoneme children gives one syllable holding three
            // phones.
            if (score.subScoreList[0].granularity == Score.Granularity.SYLLABLE) {
                score.subScoreList.forEach { syllable ->
                    list.add(Word.Syllable(mutableListOf<Word.Syllable.Phone>().apply {
                        syllable.subScoreList.forEach { phone -> addPhone(phone, this) }
                    }))
                }
            } else {
                list.add(Word.Syllable(mutableListOf<Word.Syllable.Phone>().apply {
                    score.subScoreList.forEach { phone -> addPhone(phone, this) }
                }))
            }
            return list
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun from(bs: ByteArray): ReadaloudOutput {
            val result = SpeechScorerProto.AssessmentResult.parseFrom(bs)
            val readaloudScore = result.readaloudScore
            return ReadaloudOutput().apply {
                // `overall` is filled only when the top score has SENTENCE granularity. Otherwise
                // it stays 0, even if a GENERAL aspect exists.
                if (readaloudScore.granularity == Score.Granularity.SENTENCE) {
                    val overall = readaloudScore.aspectList.firstOrNull {
                        it.name == Aspect.Name.GENERAL
                    }
                    if (overall != null) {
                        this.overall = overall.score.toFloat()
                    }
                }
                // Sub-scores that are not WORD granularity are dropped, so `words` can be shorter
                // than the proto's sub-score list.
                words = readaloudScore.subScoreList.filter {
                    it.granularity == Score.Granularity.WORD
                }.map { word ->
                    val ph = word.aspectList.firstOrNull {
                        it.name == Aspect.Name.PRONUNCIATION
                    }?.score?.toFloat() ?: 0F
                    val ov = word.aspectList.firstOrNull {
                        it.name == Aspect.Name.GENERAL
                    }?.score?.toFloat() ?: 0F
                    // This is true whenever a LIAISON aspect exists, whatever its score.
                    val linked = word.aspectList.firstOrNull {
                        it.name == Aspect.Name.LIAISON
                    } != null
                    // This is true only when the LIAISON aspect scores exactly 100. A score of 99
                    // or a missing aspect gives false.
                    val linkable = word.aspectList.firstOrNull {
                        it.name == Aspect.Name.LIAISON
                    }?.let {
                        it.score == 100
                    } ?: false
                    Word(
                        word.content,
                        Word.Score(ov, ph, if (linkable) 1 else 0, if (linked) 1 else 0),
                        toSyllables(word)
                    )
                }

                // For this and the following aspect lookups, a missing aspect leaves the field at
                // 0.
                integrity = readaloudScore.aspectList.firstOrNull {
                    it.name == Aspect.Name.INTEGRITY
                }?.score?.toFloat() ?: 0F

                fluency = readaloudScore.aspectList.firstOrNull {
                    it.name == Aspect.Name.FLUENCY
                }?.score?.toFloat() ?: 0F

                pronunciation = readaloudScore.aspectList.firstOrNull {
                    it.name == Aspect.Name.PRONUNCIATION
                }?.score?.toFloat() ?: 0F

                // `confidence` and `accuracy` are not read separately; both repeat the sentence
                // pronunciation score.
                confidence = pronunciation
                accuracy = pronunciation

                tempo = readaloudScore.aspectList.firstOrNull {
                    it.name == Aspect.Name.TEMPO
                }?.score?.toFloat() ?: 0F

                // Reaching this point means parsing succeeded, which is why `success` is set to 1
                // unconditionally.
                scorerMetrics_.apply {
                    success = 1
                    audioLengthMsec = result.metrics.stats.audioLengthMsec
                    engineVersion = result.metrics.engineVersion
                    resourceVersion = result.metrics.resVersion
                    latencyMsec = result.metrics.stats.latencyMsec
                    rtf = result.metrics.stats.rtf
                }

                // Each entry copies the byte range eagerly and keeps the whole proto for the
                // fields read later.
                kpNodeScoreList = result.kpScoreList.map { kpScore ->
                    KPNodeScore(
                        kpScore.nodeId,
                        kpScore.nodeScore,
                        KPNodeScore.Range(kpScore.byteRange.begin, kpScore.byteRange.end),
                        kpScore
                    )
                }
            }
        }
    }

    /**
     * `correctness` and `getTokenRange` read from the stored proto on each access instead of from
     * copied fields.
     */
    @Keep
    data class KPNodeScore(
        val nodeId: String,
        val nodeScore: Int,
        val byteRange: Range,
        val proto: SpeechScorerProto.KPNodeScore
    ) {
        @Keep
        data class Range(val begin: Int, val end: Int)

        val correctness: Int
            get() = proto.correctness.number

        /**
         * A new `Range` is built on every call, so callers comparing ranges should use equality,
         * not identity.
         */
        fun getTokenRange(): Range = proto.tokenRange.let { Range(it.begin, it.end) }
    }
}
