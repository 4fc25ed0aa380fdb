/*
 * Decodes a protobuf-encoded AssessmentResult into a TelisOutput by copying its Telis score,
 * sub-scores, engine metrics and KP node scores into plain Kotlin fields. Callers enter through
 * from or parse, which parse the bytes once, convert each proto sub-score with a local mapper, and
 * fill a fresh instance through its mutable properties. Proto enums are stored as their integer
 * numbers, not as enum objects.
 */
package com.liulishuo.deepscorer

import androidx.annotation.Keep
import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.algorithm.speech.TelisProto

/**
 * The constructor is private, so instances are built by the companion's parse, which assigns every
 * var after construction.
 */
@Keep
class TelisOutput private constructor() {
    var questionType: Int = 0

    var version: String = ""

    /**
     * Stays null only on a directly built instance; parse always assigns a list, which is empty
     * when the proto has no sub-scores.
     */
    var subScore: List<SubScore>? = null

    /**
     * Taken from the first sub-score: its confidence for SEQUENCE_AND_READ questions, otherwise
     * its overall, and 0f when there are no sub-scores.
     */
    var overall: Float = 0f
    var outOfSetWords: String = ""

    var status: Int = 0
    /**
     * A single instance created with the object; parse mutates it in place rather than replacing
     * it.
     */
    val scorerMetrics = ScorerMetrics()

    var kpNodeScoreList: List<KPNodeScore> = listOf()

    /**
     * Returns the same object as scorerMetrics, so writes through either name are shared.
     */
    val scorerMetrics_: ScorerMetrics
        get() = scorerMetrics

    /**
     * For parsed results, chooseScore and spottedRuntime are always non-null, because protobuf
     * getters return default messages when a field is unset.
     */
    @Keep
    data class SubScore(
        val overall: Int = 0,

        val integrity: Int = 0,
        val fluency: Int = 0,
        val confidence: Int = 0,
        val pronunciation: Int = 0,

        val optionIndex: Int = 0,
        val decodedText: String = "",

        val chooseScore: ChooseScore? = null,
        val spottedRuntime: SpottedRuntime? = null,
        val spottedScore: List<SpottedScore>? = null,

        val wordScore: List<WordScore>? = null
    )

    @Keep
    data class ChooseScore(
        val choose: Int = 0,
        val refChoose: Int = 0,
        val type: Int = 0
    )

    @Keep
    data class SpottedRuntime(
        val startTimestampMilli: Int = 0,
        val endTimestampMilli: Int = 0,
        val spottedIndex: Int = 0,
        val spottedText: String = ""
    )

    @Keep
    data class SpottedScore(
        val confidence: Int,
        val sentenceIndex: Int
    )

    @Keep
    data class WordScore(
        val score: Int = 0,
        val type: Int = 0,
        val word: String = "",
        val prompt: String = ""
    )

    @Keep
    data class KPNodeScore(
        val nodeId: String,
        val nodeScore: Int,
        val byteRange: Range,
        val proto: SpeechScorerProto.KPNodeScore,
    ) {
        @Keep
        data class Range(
            val begin: Int,
            val end: Int,
        )

        /**
         * Reads the correctness enum's number lazily from the retained proto message.
         */
        fun getCorrectness(): Int = proto.correctness.number

        /**
         * Builds a new Range from the proto's token range; this is distinct from byteRange.
         */
        fun getTokenRange(): Range = proto.tokenRange.let { Range(it.begin, it.end) }
    }

    companion object {
        /**
         * Exposes parse to Java callers as a static TelisOutput.from.
         */
        @JvmStatic
        fun from(bs: ByteArray): TelisOutput = parse(bs)
        fun parse(bs: ByteArray): TelisOutput {
            // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which is not
            // caught here and reaches the caller.
            val commonResult = SpeechScorerProto.AssessmentResult.parseFrom(bs)
            val commonScore = commonResult.telisScore

            fun commonSubScoreToTelisSubScore(it: TelisProto.SubScore): SubScore {
                return SubScore(
                    overall = it.overall,
                    integrity = it.integrity,
                    fluency = it.fluency,
                    confidence = it.confidence,
                    pronunciation = it.pronunciation,

                    optionIndex = it.optionIndex,
                    decodedText = it.decodedText,

                    chooseScore = it.chooseScore.run {
                        // The choose type enum is kept only as its integer number.
                        ChooseScore(choose, refChoose, type.number)
                    },
                    spottedRuntime = it.spottedRuntime.run {
                        SpottedRuntime(
                            startTimestampMilli = startTimestampMilli,
                            endTimestampMilli = endTimestampMilli,
                            spottedIndex = spottedIndex,
                            spottedText = spottedText
                        )
                    },
                    spottedScore = it.spottedScoreList.map { es ->
                        SpottedScore(
                            confidence = es.confidence, sentenceIndex = es.sentenceIndex
                        )
                    },
                    wordScore = it.wordScoreList.map { ew ->
                        WordScore(ew.score, ew.type.number, ew.word, ew.prompt)
                    },

                    )

            }

            return TelisOutput().also { tep ->
                tep.questionType = commonScore.questionType.number
                // Example: a SEQUENCE_AND_READ result whose first sub-score has confidence 80 and
                // overall 65 yields overall 80.0f.
                tep.overall = if (commonScore.questionType == TelisProto.Score.QuestionType.SEQUENCE_AND_READ)
                    commonScore.subScoreList.firstOrNull()?.confidence?.toFloat() ?: 0f
                else commonScore.subScoreList.firstOrNull()?.overall?.toFloat() ?: 0f

                tep.version = commonScore.version
                tep.outOfSetWords = commonScore.outOfSetWords
                tep.subScore = commonScore.subScoreList.map(::commonSubScoreToTelisSubScore)

                tep.status = commonScore.status.number

                val commonMetrics = commonResult.metrics
                tep.scorerMetrics_.apply {
                    // Set to 1 unconditionally, because this line is reached only after the bytes
                    // parsed successfully.
                    success = 1
                    audioLengthMsec = commonMetrics.stats.audioLengthMsec
                    engineVersion = commonMetrics.engineVersion
                    resourceVersion = commonMetrics.resVersion
                    latencyMsec = commonMetrics.stats.latencyMsec
                    rtf = commonMetrics.stats.rtf
                }
                tep.kpNodeScoreList =
                    commonResult.kpScoreList.map {
                        KPNodeScore(
                            nodeId = it.nodeId,
                            nodeScore = it.nodeScore,
                            byteRange = it.byteRange.run { KPNodeScore.Range(begin, end) },
                            proto = it
                        )
                    }
            }
        }
    }
}
