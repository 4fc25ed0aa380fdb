package com.liulishuo.center.recorder.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.appcontext.AppContext
import app.flutter.scorer.FlutterSentenceScorerFactory
import app.flutter.scorer.SentenceScorerMeta
import app.scoring.ScorerProcessResult
import com.liulishuo.center.recorder.scorer.SentenceScorerInput
import com.liulishuo.center.scorer.haveScorerModels
import com.liulishuo.lingochamp.R
import com.liulishuo.lingoplayer.SimpleLingoPlayer
import com.liulishuo.model.course.SentenceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import res.ViewIds
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.sin

/**
 * The record control view records a spoken sentence from its start button (a 220 Hz voice handed
 * in through Robolectric's AudioRecord), has it scored and reports the finished take.
 */
@RunWith(RobolectricTestRunner::class)
class RecordControlViewTest {

    @Test
    fun startButtonRecordsAndTheTakeIsScored() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppContext.init(activity.application)
        var phase = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size / 2) {
                    val v = (8000 * sin(phase++ * 2 * Math.PI * 220 / 16000)).toInt()
                    data[offset + 2 * i] = v.toByte(); data[offset + 2 * i + 1] = (v shr 8).toByte()
                }
                return size / 2 * 2
            }
        })
        haveScorerModels()
        val model = File(activity.filesDir, "sentence.model").apply { writeText("model") }
        val meta = SentenceScorerMeta(SentenceScorerInput("good morning everyone", model.path),
            SentenceModel(text = "good morning everyone"), File(activity.filesDir, "take.opus").path, null)
        meta.timeout = 1500
        val recorder = FlutterSentenceScorerFactory(activity, null).apply { setMeta(meta) }
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.enableStartRecord, "true").build()
        val view = RecordControlView<SentenceScorerMeta, ScorerProcessResult>(activity, attrs)
        activity.setContentView(view)
        var scored: ScorerProcessResult? = null
        view.setRecordListener(object : DefaultRecordListener<SentenceScorerMeta, ScorerProcessResult>() {
            override fun onProcessStop(meta: SentenceScorerMeta, throwable: Throwable?, result: ScorerProcessResult?) { scored = result }
        })
        var finished = false
        view.setUmsListener(object : RecordControlView.UmsListener {
            override fun onStart() {}
            override fun onFinish() { finished = true }
            override fun onStop() {}
            override fun onError(throwable: Throwable) {}
        })
        view.bind(recorder, SimpleLingoPlayer(activity), null)
        val scoreButton = view.mBtnScoreAudio!!
        assertEquals(View.INVISIBLE, scoreButton.mForegroundView.visibility)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.findViewById<View>(ViewIds.btnStartRecord).performClick()
        val deadline = System.currentTimeMillis() + 180_000
        while (scored == null) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("the take's score never came (waited 3 min)")
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        val score = scored!!.report.score
        assertTrue("score $score", score in 1..100)
        assertTrue(finished)
        // the start button is back and the stop button gone, so the next take can begin
        assertEquals(View.VISIBLE, view.findViewById<View>(ViewIds.btnStartRecord).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(ViewIds.btnStopRecord).visibility)
    }
}
