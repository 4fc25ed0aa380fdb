package com.liulishuo.lingochamp.videocourse.activity

import android.Manifest
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import backend.BackendServer
import backend.signInAtFreshBackend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.liulishuo.center.scorer.haveScorerModels
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.UploadState
import com.liulishuo.lingochamp.videocourse.UploadVideoWork
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.db.VideoCourseDB
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceRecordModel
import com.liulishuo.lingochamp.videocourse.utils.VideoCourseFilePaths
import com.liulishuo.lingochamp.videocourse.utils.VideoCourseReportUtils
import com.liulishuo.report.VideoCourseReportModel
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import io.reactivex.subjects.BehaviorSubject
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlin.math.sin

/**
 * A course opened for dubbing downloads its scorer files and background audio, records its first line (a 220 Hz voice
 * through Robolectric's AudioRecord) and keeps the scored take; past the last line the take is mixed over the background
 * audio, and the work is stored, its upload started and its publish screen opened. The upload worker puts the video in
 * object storage and hands the work's report to the home's Dart side; the publish screen follows it to done.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCourseProcessActivityTest {

    @Test
    fun dubbedLineIsScoredMixedAndPublished() {
        val app = RuntimeEnvironment.getApplication()
        signInAtFreshBackend()
        haveScorerModels()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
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
        // the phone reads the downloaded video's frame size, which the watermark is drawn to
        val video = VideoCourseFilePaths.getVideoFilePath("v-201", "http://127.0.0.1:${BackendServer.DEFAULT_PORT}/media/v-201.wav")
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
        // the user came from the home, whose Dart side takes the work's report once its files are uploaded
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java).setup().get()
        val dart = (home.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine.dartExecutor.dartSide
        var report: JsonObject? = null
        var reported: MethodChannel.Result? = null
        val reports = mutableListOf<String>()
        MethodChannel(dart, "com.lingochamp/report").setMethodCallHandler { call, result ->
            if (call.method != "videoCourseUpload") return@setMethodCallHandler result.notImplemented()
            report = JsonParser.parseString(call.arguments as String).asJsonObject
            reported = result
            reports += report!!.getAsJsonObject("videoCourse").get("id")?.toString() ?: "?"
        }
        val intent = Intent(app, VideoCourseProcessActivity::class.java)
            .putExtra("BUNDLE_VIDEO_COURSE_ID", "v-201").putExtra("BUNDLE_ENTER_FROM", 0)
        val activity = Robolectric.buildActivity(VideoCourseProcessActivity::class.java, intent).setup().get()

        fun waitFor(name: String, what: () -> Boolean) {
            val until = System.currentTimeMillis() + 180_000
            while (!what()) {
                if (System.currentTimeMillis() > until) throw AssertionError("$name never came (waited 3 min)")
                Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            }
        }
        waitFor("the enabled record button") { activity.findViewById<View>(R.id.btn_start_record)?.let { it.isShown && it.isEnabled } == true }
        activity.findViewById<View>(R.id.btn_start_record).performClick()
        // the first take shows the countdown guide, whose start button begins the recording
        waitFor("the countdown guide") { activity.supportFragmentManager.findFragmentByTag("guide.bool.showed_vc_count_down_guide")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("guide.bool.showed_vc_count_down_guide")!!.requireView()
            .findViewById<View>(ViewIds.VIEW_ID_BUTTON).performClick()
        var take: VideoSentenceRecordModel? = null
        waitFor("the first line's scored take in the database") { Thread { take = VideoCourseDB.getDatabase().sentenceRecordDao().query("v-201_v-201-s1") }.apply { start(); join() }; take != null }

        assertTrue("score ${take!!.score}", take!!.score in 1..100)
        assertTrue(java.io.File(take!!.recordFilePath).length() > 0)

        // past the last line the takes are mixed over the background audio and the work is published
        repeat(2) {
            waitFor("the enabled next button") { activity.findViewById<View>(R.id.btn_vc_next).let { it.isShown && it.isEnabled } }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            activity.findViewById<View>(R.id.btn_vc_next).performClick()
        }
        var started: Intent? = null
        waitFor("the publish page") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(VideoCoursePublishActivity::class.java.name, started!!.component!!.className)
        var work: VideoCourseReportModel? = null
        waitFor("the mixed work in the database") { Thread { work = VideoCourseDB.getDatabase().workUploadDao().getByCourseId("v-201").firstOrNull() }.apply { start(); join() }; work != null }
        assertTrue(java.io.File(work!!.videoPath).length() > 0)

        // The publish page follows the upload worker: in progress until Dart took the report of the uploaded files,
        // then done
        val publish = Robolectric.buildActivity(VideoCoursePublishActivity::class.java, started).setup().get()
        val bar = publish.findViewById<View>(ViewIds.fl_upload_container)
        val status = publish.findViewById<TextView>(ViewIds.tv_upload_status)
        waitFor("the upload's report to Dart and the full progress bar") { reported != null && publish.findViewById<View>(ViewIds.v_upload_progress).scaleX > 0.98f }
        assertTrue(bar.isShown)
        assertNull(status.compoundDrawables[2])
        reported!!.success(true)
        try { waitFor("the done mark") { status.compoundDrawables[2] != null } } catch (e: AssertionError) {
            throw AssertionError("${e.message}: work ${work!!.id} is ${(UploadVideoWork.getSubject(work!!.id) as BehaviorSubject).value?.state}, Dart had reports of works $reports")
        }
        assertTrue(bar.isShown)
        waitFor("the upload bar to hide") { !bar.isShown }
        assertEquals(UploadState.State.SUCCESS, (UploadVideoWork.getSubject(work!!.id) as BehaviorSubject).value!!.state)
        val videoUrl = report!!.getAsJsonObject("videoCourse").get("videoUrl").asString
        assertTrue(videoUrl, videoUrl.startsWith("https://127.0.0.1:"))
        assertTrue(BackendServer.uploaded(URI(videoUrl).rawPath)!!.isNotEmpty())
        assertFalse(java.io.File(work!!.videoPath).exists())
    }

    /** Next plays the second line from the first line's end (2400 ms), where its anchor on the seek bar sits. */
    @Test
    fun nextLinePlaysFromThePreviousLinesEnd() {
        val app = RuntimeEnvironment.getApplication()
        signInAtFreshBackend()
        haveScorerModels()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val intent = Intent(app, VideoCourseProcessActivity::class.java)
            .putExtra("BUNDLE_VIDEO_COURSE_ID", "v-201").putExtra("BUNDLE_ENTER_FROM", 0)
        val activity = Robolectric.buildActivity(VideoCourseProcessActivity::class.java, intent).setup().get()
        val until = System.currentTimeMillis() + 180_000
        while (activity.findViewById<View>(R.id.btn_vc_next)?.let { it.isShown && it.isEnabled } != true) {
            if (System.currentTimeMillis() > until) throw AssertionError("the enabled next button never came (waited 3 min)")
            Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.btn_vc_next).performClick()
        assertEquals(2400, activity.findViewById<SeekBar>(ViewIds.video_seek_bar).progress)
    }

    /** The work's scores average the recorded lines only: a line the user skipped does not pull them down. */
    @Test
    fun workScoresAverageTheRecordedLinesOnly() {
        val recorded = VideoSentenceModel(id = "v-201-s1", record = VideoSentenceRecordModel(id = "v-201_v-201-s1", score = 80, pronunciation = 70.0, tempo = 90.0))
        val report = VideoCourseReportUtils.buildScoreReport(listOf(recorded, VideoSentenceModel(id = "v-201-s2")))
        assertEquals(80, report.score)
        assertEquals(70, report.pronunciation)
        assertEquals(90, report.tempo)
    }
}
