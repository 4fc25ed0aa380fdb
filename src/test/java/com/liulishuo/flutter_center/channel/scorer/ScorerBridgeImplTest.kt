package com.liulishuo.flutter_center.channel.scorer

import androidx.appcompat.app.AppCompatActivity
import app.appcontext.AppContext
import app.bridge.ScorerNativeApiSetup
import com.liulishuo.center.scorer.haveScorerModels
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import java.io.File
import kotlin.math.sin

/**
 * A Flutter lesson records and scores over Pigeon's ScorerNativeApi: the bridge records the
 * microphone (a 220 Hz voice handed in through Robolectric's AudioRecord), scores the take with the
 * on-device scorer and sends onStart, onStop and onResult (or onError) back to Dart.
 */
@RunWith(RobolectricTestRunner::class)
class ScorerBridgeImplTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val events = mutableMapOf<String, Map<*, *>>()
    private val dir = activity.filesDir

    /** Registers the bridge as FlutterChannelRegistry does, and listens as Dart to its events. */
    private fun dartSide(): BinaryMessenger {
        AppContext.init(activity.application)
        haveScorerModels()
        File(dir, "sentence.model").writeText("model")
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
        val engine = FlutterEngine(activity)
        val messenger = engine.dartExecutor.binaryMessenger
        ScorerNativeApiSetup.setUpScorerNativeApi(messenger, ScorerBridgeImpl(messenger, activity))
        val dart = engine.dartExecutor.dartSide
        listOf("onStart", "onStop", "onResult", "onError").forEach { name ->
            BasicMessageChannel(dart, "dev.flutter.pigeon.ScorerFlutterApi.$name", StandardMessageCodec.INSTANCE)
                .setMessageHandler { message, reply -> events[name] = message as Map<*, *>; reply.reply(null) }
        }
        return dart
    }

    /** Runs the main looper until [done], failing after 3 minutes with what never came. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 180_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("$what never came (waited 3 min)")
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Calls a ScorerNativeApi method as Dart does, then waits for the recording's outcome. */
    private fun record(method: String, request: Map<String, Any?>): Map<*, *> {
        var answer: Any? = null
        BasicMessageChannel(dartSide(), "dev.flutter.pigeon.ScorerNativeApi.$method", StandardMessageCodec.INSTANCE)
            .send(request) { answer = it }
        val deadline = System.currentTimeMillis() + 180_000
        while ("onResult" !in events && "onError" !in events) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("the recording's onResult or onError never came (waited 3 min)")
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return answer as Map<*, *>
    }

    @Test
    fun spokenSentenceIsScoredAndTheResultReachesDart() {
        val answer = record("startRecordWithScorer", mapOf(
            "spokenText" to "good morning everyone", "text" to "good morning everyone",
            "scorerModelPath" to File(dir, "sentence.model").path,
            "playbackAudioPath" to File(dir, "take.opus").path, "analysisAudioPath" to File(dir, "take.wav").path,
            "limitDurationSec" to 1.5))

        assertNull(answer["error"])
        assertNull(events["onError"])
        assertTrue("onStart" in events && "onStop" in events)
        val result = events.getValue("onResult")
        val duration = (result["durationMS"] as Number).toLong()
        assertTrue("recorded $duration ms", duration in 1500..1700)
        val report = JSONObject(result["resultJson"] as String)
        assertTrue(report.toString(), report.getDouble("overall") > 60)
        assertEquals(3, report.getJSONArray("words").length())
        // the take kept for playback: 16 kHz 16-bit mono, 32 bytes a millisecond after the WAV header
        assertEquals(44 + duration * 32, File(dir, "take.wav").length())
    }

    @Test
    fun telisAnswerIsScoredByTheDeepScorer() {
        record("startRecordWithDeliteScorer", mapOf(
            "type" to "telis", "questionType" to 8, "refText" to "I am fine thank you", "refIndex" to 0,
            "scorerModelPath" to File(dir, "sentence.model").path))

        assertNull(events["onError"])
        val report = JSONObject(events.getValue("onResult")["resultJson"] as String)
        assertTrue(report.toString(), report.getJSONArray("subScores").getJSONObject(0).getDouble("overall") > 60)
    }

    @Test
    fun plainRecordingWithNoFileToKeepReachesDart() {
        record("startRecord", mapOf("limitDurationSec" to 1.0))

        assertNull(events["onError"])
        assertEquals(0L, (events.getValue("onResult")["durationMS"] as Number).toLong())
    }

    @Test
    fun unsupportedTelisQuestionEndsWithAnError() {
        record("startRecordWithDeliteScorer", mapOf("type" to "telis", "questionType" to 99, "refText" to "hi", "refIndex" to 0))

        assertEquals("parse fail Unsupported questionType:99", events.getValue("onError")["errorMsg"])
        assertNull(events["onResult"])
    }

    /** A sentence recorded after a plain recording on the same page: Dart asks whether a recording runs. */
    @Test
    fun sentenceBeingRecordedAfterAPlainRecordingIsReportedAsRecording() {
        val dart = dartSide()
        fun send(method: String, request: Any?, what: String): Map<*, *> {
            var answer: Any? = null
            BasicMessageChannel(dart, "dev.flutter.pigeon.ScorerNativeApi.$method", StandardMessageCodec.INSTANCE)
                .send(request) { answer = it }
            waitFor(what) { answer != null }
            return answer as Map<*, *>
        }
        send("startRecord", mapOf("audioId" to "plain", "analysisAudioPath" to File(dir, "plain.wav").path,
            "enableVad" to false, "limitDurationSec" to 0.5), "the answer to startRecord")
        waitFor("the plain recording's onResult or onError") { "onResult" in events || "onError" in events }
        events.clear()

        send("startRecordWithScorer", mapOf(
            "spokenText" to "good morning everyone", "text" to "good morning everyone",
            "scorerModelPath" to File(dir, "sentence.model").path,
            "playbackAudioPath" to File(dir, "take.opus").path, "analysisAudioPath" to File(dir, "take.wav").path,
            "limitDurationSec" to 3.0), "the answer to startRecordWithScorer")
        waitFor("the sentence's onStart") { "onStart" in events }
        val state = send("isRecording", null, "the answer to isRecording")

        assertEquals(mapOf("isRecording" to true), state["result"])
        waitFor("the sentence's onResult or onError") { "onResult" in events || "onError" in events }
    }
}
