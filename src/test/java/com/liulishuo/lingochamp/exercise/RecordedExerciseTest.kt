package com.liulishuo.lingochamp.exercise

import com.liulishuo.center.scorer.haveScorerModels
import android.view.View
import app.asset.BaseAsset
import com.liulishuo.core_course.OpenQuestion
import com.liulishuo.core_course.PBCompActivity
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.base.data.ActivityData.ActivityDataType
import com.liulishuo.lingochamp.exercise.base.util.ActivityDataFactory
import com.liulishuo.lingochamp.exercise.base.util.LessonScoreMgr
import com.liulishuo.lingochamp.exercise.or.OralReadingLessonData
import com.liulishuo.lingochamp.exercise.op.OpenQuestionLessonData
import com.liulishuo.lingochamp.exercise.rp.RolePlayData
import com.liulishuo.lingochamp.exercise.rp.RolePlaySingleSentence
import com.liulishuo.lingochamp.exercise.sr.SentenceRepetitionLessonData
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lq.Activity
import com.liulishuo.lq.ActivityContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.math.sin

/**
 * Recorded types: the user's spoken answer is recorded from the microphone
 * (Robolectric's AudioRecord), scored on the device, and the score reaches the host's answer and the
 * activity events it uploads.
 */
@RunWith(RobolectricTestRunner::class)
class RecordedExerciseTest {
    private val dir get() = RuntimeEnvironment.getApplication().filesDir
    private val sentence = "good morning everyone"

    @Before
    fun speakAndHaveTheModels() {
        speak(Int.MAX_VALUE)
        haveScorerModels()
    }

    /** The microphone hears a 220 Hz voice for its first [voicedSamples] samples, then silence. */
    private fun speak(voicedSamples: Int) {
        var phase = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size / 2) {
                    val v = if (phase >= voicedSamples) 0 else (8000 * sin(phase++ * 2 * Math.PI * 220 / 16000)).toInt()
                    data[offset + 2 * i] = v.toByte(); data[offset + 2 * i + 1] = (v shr 8).toByte()
                }
                return size / 2 * 2
            }
        })
    }

    private fun scorable() = ScorableSentence.create(sentence, sentence, File(dir, "s.model").apply { writeText("model") }.path)

    @Test
    fun sentenceRepetitionIsRecordedAndScored() {
        val data = SentenceRepetitionLessonData("a1", 1, 1, ExerciseHost.wav("p.png"), "au1", ExerciseHost.wav("q.wav"), scorable(), null)
        fun repeat() = ExerciseHost.host(data, ActivityDataType.SENTENCE_REPETITION, ActivityType.Enum.SENTENCE_REPETITION.value)
            .apply { awaitAnswers() }
        repeat().run {
            val score = answer.sentenceRepetition!!.score
            assertTrue("score $score", score >= 70f)
            assertEquals(LessonScoreMgr.getTierScore(score.toInt()), viewEnd.score)
        }
        // a take cut off after a quarter of a second scores below the pass mark and earns nothing
        speak(4000)
        repeat().run {
            val score = answer.sentenceRepetition!!.score
            assertTrue("score $score", score > 0f && score < 70f)
            assertEquals(0f, viewEnd.score)
        }
    }

    @Test
    fun oralReadingIsRecordedAndScored() {
        val data = OralReadingLessonData("a1", 1, 1, null, "au1", ExerciseHost.wav("q.wav"), scorable(), null)
        val host = ExerciseHost.host(data, ActivityDataType.ORAL_READING, ActivityType.Enum.ORAL_READING.value)
        host.awaitAnswers()
        val score = host.answer.oralReading!!.score
        assertTrue("score $score", score > 0f)
        assertEquals(LessonScoreMgr.getTierScore(score.toInt()), host.viewEnd.score)
    }

    @Test
    fun rolePlayScoresTheUsersOwnLine() {
        val lines = listOf(RolePlaySingleSentence("s1", ExerciseHost.wav("s1.wav"), scorable(), false),
            RolePlaySingleSentence("s2", ExerciseHost.wav("s2.wav"), scorable(), true))
        val host = ExerciseHost.host(RolePlayData(ExerciseHost.wav("l.png"), ExerciseHost.wav("r.png"), lines),
            ActivityDataType.ROLE_PLAY, ActivityType.Enum.ROLE_PLAY.value)
        host.awaitAnswers()
        val score = host.answer.rolePlay!!.score
        assertTrue("score $score", score > 0f)
        assertEquals(LessonScoreMgr.getTierScore(score.toInt()), host.viewEnd.score)
    }

    @Test
    fun openQuestionAnswerIsRecordedOnTheUsersTaps() {
        val host = ExerciseHost.host(OpenQuestionLessonData("a1", null, ExerciseHost.wav("q.wav")),
            ActivityDataType.OPEN_QUESTION, ActivityType.Enum.OPEN_QUESTION.value)
        val recorder = host.fragment.requireView().findViewById<View>(R.id.recorderView)
        recorder.performClick()
        ExerciseHost.idle(1000)
        // the stop tap counts only after the least answer time
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        recorder.performClick()
        host.awaitAnswers()
        assertEquals("a-OPEN_QUESTION", host.answer.activityId)
        assertEquals(1, host.events.count { it.action == 4 && it.flag == 2 })
    }

    /** An open question whose content names no picture is read into its lesson, with no picture. */
    @Test
    fun openQuestionWithoutAPictureIsReadFromItsContent() {
        val activity = Activity.Builder().id(7L).type(ActivityType.Enum.OPEN_QUESTION)
            .content(ActivityContent.Builder().comprehension(PBCompActivity.Builder()
                .open_question(OpenQuestion.Builder().audio_id("au").build()).build()).build()).build()
        val audio = object : BaseAsset(URL("https://cdn.example.com/q.wav"), null) {
            override val localFileName = ExerciseHost.wav("q.wav")
        }
        val lesson = ActivityDataFactory.createActivityData(activity, mapOf("au" to audio)).lesson as OpenQuestionLessonData
        assertEquals(null, lesson.getPicturePath())
        assertEquals(audio.localFileName, lesson.getAudioPath())
    }
}
