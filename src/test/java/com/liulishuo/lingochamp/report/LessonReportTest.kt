package com.liulishuo.lingochamp.report

import android.os.Looper
import com.liulishuo.lingochamp.report.activity.LessonReportFlutterActivity
import com.liulishuo.lingochamp.report.util.LessonReportFlutterBridge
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
 * A speaking lesson's report: the report plugin opens the Flutter report page, and the Dart page gets
 * the report it shows by asking native on its report channel.
 */
@RunWith(RobolectricTestRunner::class)
class LessonReportTest {

    @Test
    fun reportPageAnswersTheReportItWasOpenedWith() {
        val app = RuntimeEnvironment.getApplication()
        val report = CourseReportModel(ReportType.SPEAK_COURSE, melmeTia = MelmeTiaReportModel(
            courseId = "c-101", lessonId = "l-1011", sentences = emptyList(), scoreReport = ScoreReportModel()))
        AppNavigator.getReportPlugin().openCourseReport(app, "melme_tia_report", report)

        val next = shadowOf(app).nextStartedActivity
        assertEquals(LessonReportFlutterActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(LessonReportFlutterActivity::class.java, next).setup().get()
        val engine = (page.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine

        var answer: Any? = null
        MethodChannel(engine.dartExecutor.dartSide, LessonReportFlutterBridge.BRIDGE_NAME).invokeMethod(
            LessonReportFlutterBridge.METHOD_GET_COURSE_MODEL, null, object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = "notImplemented" }
            })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answer.toString(), answer.toString().contains("\"lessonId\":\"l-1011\""))
    }
}
