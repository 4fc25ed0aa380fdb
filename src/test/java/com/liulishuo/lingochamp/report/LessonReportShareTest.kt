package com.liulishuo.lingochamp.report

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import backend.BackendServer
import backend.signInAtFreshBackend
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
import io.flutter.plugin.common.MethodChannel
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * SH4: the speaking lesson's report page, opened to share, sends the report to the app that Dart's
 * share button names, with a link that the backend made short.
 */
@RunWith(RobolectricTestRunner::class)
class LessonReportShareTest {

    @Test
    fun clickShareSendsTheReportLinkToTheChosenApp() {
        val app = RuntimeEnvironment.getApplication()
        signInAtFreshBackend()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val report = CourseReportModel(ReportType.SPEAK_COURSE, melmeTia = MelmeTiaReportModel(
            courseId = "c-101", lessonId = "l-1011", sentences = emptyList(), scoreReport = ScoreReportModel()))
        AppNavigator.getReportPlugin().shareReport(app, "/report/speak_course?source=native", report,
            SharePronunciationReportModel("a-1", 80, null, "Course", "Lesson", null, emptyList(),
                ShareAudioModel("", 1000), ShareUserModel(null, "u-1001")))
        val page = Robolectric.buildActivity(LessonReportFlutterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val engine = (page.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine

        var answer: Any? = null
        MethodChannel(engine.dartExecutor.dartSide, LessonReportFlutterBridge.BRIDGE_NAME).invokeMethod(
            LessonReportFlutterBridge.METHOD_SPEAK_COURSE_CLICK_SHARE,
            """{"shareType":"LINK","shareChannel":"whatsapp","shareCampaign":"Speaking_report","shareData":{"linkTitle":"My report"}}""",
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = "done" }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = "notImplemented" }
            })
        var sent: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (sent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            sent = shadowOf(page).nextStartedActivity
        }

        assertEquals("done", answer)
        assertEquals("com.whatsapp", sent!!.`package`)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("My report\nhttp://127.0.0.1:" + BackendServer.start() + "/s/"))
    }
}
