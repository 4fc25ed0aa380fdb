package com.liulishuo.deepscorer

import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale
import com.liulishuo.lingoscorer.EndException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selvovo.ReadaloudScorer
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class DeepScorerTest {

    private fun score(seconds: Double, amplitude: Double): ReadaloudOutput {
        val scorer = DeepScorer(ReadaloudScorer(ByteArray(4), "good morning everyone", ScorerLocale.Kind.EN_US))
        scorer.startScoring()
        val samples = (seconds * 16000).toInt()
        val pcm = ByteArray(samples * 2)
        for (i in 0 until samples) {
            val v = (amplitude * sin(i * 2 * Math.PI * 220 / 16000)).toInt()
            pcm[2 * i] = v.toByte(); pcm[2 * i + 1] = (v shr 8).toByte()
        }
        scorer.processAudio(pcm, pcm.size)
        return ReadaloudOutput.from(scorer.finish()!!).also { scorer.close() }
    }

    @Test
    fun spokenAnswerScoresAboveSilenceAndEachWordIsScored() {
        val spoken = score(1.5, 8000.0)
        val silent = score(1.5, 10.0)
        assertEquals(listOf("good", "morning", "everyone"), spoken.words.map { it.word })
        assertTrue(spoken.overall > 60 && silent.overall < 20)
        assertEquals(1500, spoken.scorerMetrics_.audioLengthMsec.toInt())
    }

    @Test(expected = EndException::class)
    fun noAudioEndsWithAnError() {
        val scorer = DeepScorer(ReadaloudScorer(ByteArray(4), "hi", ScorerLocale.Kind.EN_US))
        scorer.startScoring()
        scorer.finish()
    }
}
