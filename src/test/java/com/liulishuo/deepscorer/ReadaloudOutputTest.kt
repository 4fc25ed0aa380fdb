package com.liulishuo.deepscorer

import com.liulishuo.algorithm.speech.ReadaloudProto.Aspect
import com.liulishuo.algorithm.speech.ReadaloudProto.Score
import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException
import org.junit.Assert.assertEquals
import org.junit.Test

/** The scorer's result bytes, parsed through the relocated protobuf runtime. */
class ReadaloudOutputTest {

    private fun aspect(name: Aspect.Name, score: Int) = Aspect.newBuilder().setName(name).setScore(score)

    private fun score(granularity: Score.Granularity, content: String, vararg aspects: Aspect.Builder) =
        Score.newBuilder().setGranularity(granularity).setContent(content).setIpaContent(content)
            .addAllAspect(aspects.map { it.build() })

    @Test
    fun scorerResultBecomesReadaloudOutput() {
        val phone = score(Score.Granularity.PHONEME, "h", aspect(Aspect.Name.PRONUNCIATION, 90))
        val syllable = score(Score.Granularity.SYLLABLE, "hel").addSubScore(phone)
        val word = score(Score.Granularity.WORD, "hello", aspect(Aspect.Name.GENERAL, 85),
            aspect(Aspect.Name.PRONUNCIATION, 88), aspect(Aspect.Name.LIAISON, 100)).addSubScore(syllable)
        val sentence = score(Score.Granularity.SENTENCE, "hello", aspect(Aspect.Name.GENERAL, 80),
            aspect(Aspect.Name.FLUENCY, 70), aspect(Aspect.Name.TEMPO, 60)).addSubScore(word)
        val result = SpeechScorerProto.AssessmentResult.newBuilder()
            .setReadaloudScore(sentence)
            .setMetrics(SpeechScorerProto.Metrics.newBuilder().setEngineVersion("e1").setResVersion("r1")
                .setStats(SpeechScorerProto.Metrics.Stats.newBuilder().setAudioLengthMsec(1200f).setRtf(0.5f)))
            .addKpScore(SpeechScorerProto.KPNodeScore.newBuilder().setNodeId("n1").setNodeScore(3)
                .setByteRange(SpeechScorerProto.Range.newBuilder().setBegin(0).setEnd(5)))
            .build()

        val out = ReadaloudOutput.from(result.toByteArray())

        assertEquals(80f, out.overall)
        assertEquals(70f, out.fluency)
        assertEquals(60f, out.tempo)
        assertEquals(0f, out.integrity)
        val w = out.words.single()
        assertEquals(ReadaloudOutput.Word.Score(85f, 88f, 1, 1), w.scores)
        assertEquals(listOf(ReadaloudOutput.Word.Syllable.Phone("h", "h", 90)), w.syllables.single().phones)
        assertEquals("e1", out.getScorerMetrics().engineVersion)
        assertEquals(1200f, out.getScorerMetrics().audioLengthMsec)
        assertEquals(ReadaloudOutput.KPNodeScore.Range(0, 5), out.kpNodeScoreList.single().byteRange)
    }

    @Test(expected = InvalidProtocolBufferException::class)
    fun malformedScorerResultIsRejected() {
        ReadaloudOutput.from(byteArrayOf(0x0a, 0x05, 0x08))
    }
}
