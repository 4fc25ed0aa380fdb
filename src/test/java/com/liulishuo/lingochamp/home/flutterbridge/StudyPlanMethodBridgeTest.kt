package com.liulishuo.lingochamp.home.flutterbridge

import android.os.Looper
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.model.user.User
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's study matrix tells native today's learning time, which the share pages then report in minutes. */
@RunWith(RobolectricTestRunner::class)
class StudyPlanMethodBridgeTest {

    @Test
    fun todaysMatrixIsTheLearningTimeTheSharePageReports() {
        BackendServer.stop()
        UserHelper.setCurrentUser(User(accessToken = "at-s-1", refreshToken = "rt-s-1", login = "1001", id = "u-1001"))
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java).setup().get()
        val dart = (home.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine.dartExecutor.dartSide
        val answers = mutableListOf<Any?>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers += result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers += errorCode }
            override fun notImplemented() { answers += "notImplemented" }
        }

        MethodChannel(dart, StudyPlanMethodBridge.BRIDGE_NAME).invokeMethod("todayLearnMatrix",
            """{"dayKey":1,"studyDurationGoalSec":900,"studyDurationSec":750}""", result)
        MethodChannel(dart, "com.lingochamp/share").invokeMethod("getTodayLearningTime", null, result)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>("{}", "{\"result\":\"12\"}"), answers)
    }
}
