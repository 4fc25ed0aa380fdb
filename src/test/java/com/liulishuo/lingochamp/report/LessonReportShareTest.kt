package com.liulishuo.lingochamp.report

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import backend.BackendServer
import backend.signInAtFreshBackend
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.liulishuo.lingochamp.report.activity.LessonReportFlutterActivity
import com.liulishuo.lingochamp.report.util.LessonReportFlutterBridge
import com.liulishuo.model.share.ShareAudioModel
import com.liulishuo.model.share.SharePronunciationReportModel
import com.liulishuo.model.share.ShareUserModel
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.MelmeTiaReportModel
import com.liulishuo.report.ReportType
import com.liulishuo.report.ScoreReportModel
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import navigation.AppNavigator
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI

/**
 * The speaking lesson's report page, opened to share, uploads the lesson's recording and posts
 * the share, and sends the report to the app that Dart's share button names, with a link that the
 * backend made short.
 */
@RunWith(RobolectricTestRunner::class)
class LessonReportShareTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openReport(audioPath: String = ""): Pair<LessonReportFlutterActivity, BinaryMessenger> {
        val report = CourseReportModel(ReportType.SPEAK_COURSE, melmeTia = MelmeTiaReportModel(
            courseId = "c-101", lessonId = "l-1011", audioPath = audioPath, sentences = emptyList(), scoreReport = ScoreReportModel()))
        AppNavigator.getReportPlugin().shareReport(app, "/report/speak_course?source=native", report,
            SharePronunciationReportModel("a-1", 80, null, "Course", "Lesson", null, emptyList(),
                ShareAudioModel("", 1000), ShareUserModel(null, "u-1001")))
        val page = Robolectric.buildActivity(LessonReportFlutterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val engine = (page.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine
        return page to engine.dartExecutor.dartSide
    }

    private fun <T> waitFor(name: String, what: () -> T?): T {
        var value: T? = null
        val deadline = System.currentTimeMillis() + 180_000
        while (value == null) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("$name never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = what()
        }
        return value
    }

    @Test
    fun uploadShareDataUploadsTheRecordingAndPostsTheShareNamingIt() {
        signInAtFreshBackend()
        val recording = File(app.filesDir, "lesson-l-1011.wav").apply { writeBytes(ByteArray(5000) { (it % 97).toByte() }) }
        val (_, dart) = openReport(recording.path)
        var callback: Any? = null
        dart.setMessageHandler(LessonReportFlutterBridge.BRIDGE_NAME) { message, _ ->
            StandardMethodCodec.INSTANCE.decodeMethodCall(message!!).takeIf { it.method == LessonReportFlutterBridge.METHOD_SPEAK_COURSE_UPLOAD_DATA_CALLBACK }
                ?.let { callback = it.arguments }
        }

        MethodChannel(dart, LessonReportFlutterBridge.BRIDGE_NAME).invokeMethod(LessonReportFlutterBridge.METHOD_SPEAK_COURSE_UPLOAD_SHARE_DATA, null)
        val shares = waitFor("the share posted to the backend") { BackendServer.kept("u-1001", "shares") as JsonArray? }

        val share = shares!!.single().asJsonObject
        assertEquals("pronunciationReport", share.get("type").asString)
        val audioUrl = share.getAsJsonObject("data").getAsJsonObject("audio").get("url").asString
        assertTrue(audioUrl, audioUrl.startsWith("https://127.0.0.1:"))
        assertArrayEquals(recording.readBytes(), BackendServer.uploaded(URI(audioUrl).rawPath))
        val answer = JsonParser.parseString(waitFor("the upload-data callback to Dart") { callback }.toString()).asJsonObject
        assertEquals(share.get("uid").asString, answer.get("shareId").asString)
        assertEquals(audioUrl, answer.get("audioUrl").asString)
    }

    @Test
    fun clickShareSendsTheReportLinkToTheChosenApp() {
        signInAtFreshBackend()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val (page, dart) = openReport()

        var answer: Any? = null
        MethodChannel(dart, LessonReportFlutterBridge.BRIDGE_NAME).invokeMethod(
            LessonReportFlutterBridge.METHOD_SPEAK_COURSE_CLICK_SHARE,
            """{"shareType":"LINK","shareChannel":"whatsapp","shareCampaign":"Speaking_report","shareData":{"linkTitle":"My report"}}""",
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = "done" }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = "notImplemented" }
            })
        val sent = waitFor("the share sent to the chosen app") { shadowOf(page).nextStartedActivity }

        assertEquals("done", answer)
        assertEquals("com.whatsapp", sent!!.`package`)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("My report\nhttp://127.0.0.1:" + BackendServer.start() + "/s/"))
        // the short link leads to the report's page on this machine, for this user, from this app
        val landing = OkHttpClient().newCall(Request.Builder().url(text.substringAfter("\n")).build()).execute()
        val url = landing.request().url()
        assertEquals(200, landing.code())
        assertEquals("/web/pron_report", url.encodedPath())
        assertEquals("1001", url.queryParameter("lingoChamp_login"))
        assertEquals("whatsapp", url.queryParameter("from_source"))
        assertTrue(landing.body()!!.string().contains("My pronunciation report"))
    }
}
