package com.liulishuo.lingochamp.pt

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config2.AppConfig2
import backend.signInAtFreshBackend
import com.liulishuo.center.model.SpUploadPlanRequestModel
import com.liulishuo.center.model.WeekDays
import com.liulishuo.flutter_center.base.CommonFlutterActivity
import com.liulishuo.flutter_center.channel.FlutterChannelRegistry
import com.liulishuo.flutter_center.channel.impl.PTBridge
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.mcq.McqFragment
import com.liulishuo.lingochamp.pt.exercise.PTExerciseActivity
import com.liulishuo.lingochamp.pt.fragment.PTEndMediaWarmUpFragment
import com.liulishuo.lingochamp.pt.fragment.PTEndWarmUpFragment
import com.liulishuo.lingochamp.pt.fragment.PTPartResultFragment
import com.liulishuo.lingochamp.pt.fragment.PTRecordTestFragment
import com.liulishuo.lingochamp.sp.activity.SpPlanSettingActivity
import com.liulishuo.lingochamp.sp.api.SPApi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import navigation.AppNavigator
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import pt.api.PtService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.sin

/** The placement test from its plugin: warm-ups, parts and part results, the mic test before the last part, the level and time spent at the end, and a new user's level rises to it; the test-in-progress answer to Flutter. */
@RunWith(RobolectricTestRunner::class)
class PTExerciseActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T> waitFor(name: String, what: () -> T?): T {
        val until = System.currentTimeMillis() + 180_000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what() ?: throw AssertionError("$name never came (waited 3 min)")
    }

    private fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private inline fun <reified F : Fragment> PTExerciseActivity.shown(): F? =
        supportFragmentManager.fragments.firstOrNull { it is F && it.isResumed && it.view != null } as F?

    /** Waits for the question that offers [option], taps it and waits for the next screen. */
    private fun answer(activity: PTExerciseActivity, option: String) {
        val mcq = waitFor("the question offering $option") { activity.shown<McqFragment>()?.takeIf { find(it.requireView(), option) != null } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // a second to read the question
        find(mcq.requireView(), option)!!.performClick()
        waitFor("the screen after the answer $option") { if (activity.shown<McqFragment>() !== mcq) true else null }
    }

    @Before
    fun openTheTest() {
        signInAtFreshBackend("1002", "EN")
    }

    private fun startTest(): PTExerciseActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.getPtPlugin().openPtPage(host, false, false, false, "test")
        return Robolectric.buildActivity(PTExerciseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun warmUpThenThreePartsWithTheMicTestBeforeTheLastThenTheLevelIsStored() {
        // a new user, who plans to reach level 8
        SPApi.updatePlan(SpUploadPlanRequestModel(studyDurationGoal = 900, goalLevelIndex = 7, weekdays = listOf(WeekDays.MON))).blockingGet()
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
        val activity = startTest()
        answer(activity, "Red")
        waitFor("the warm-up's end") { activity.shown<PTEndWarmUpFragment>() }.requireView().findViewById<View>(R.id.primaryButton).performClick()
        answer(activity, "At seven")
        answer(activity, "In the garden")
        waitFor("the part's result") { activity.shown<PTPartResultFragment>() }.requireView().findViewById<View>(R.id.continueButton).performClick()
        answer(activity, "The train was late")
        answer(activity, "He never did")
        waitFor("the part's result") { activity.shown<PTPartResultFragment>() }.requireView().findViewById<View>(R.id.continueButton).performClick()

        // Before the last part's warm-up, the mic test stays until it is answered
        val mic = waitFor("the mic test") { activity.shown<PTRecordTestFragment>() }.requireView()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(activity.shown<PTRecordTestFragment>() != null)
        mic.findViewById<View>(R.id.pt_record_test_hear_clearly).performClick()
        // the app's own word on the microphone, then the system's (granted)
        waitFor("the app's microphone prompt") { ShadowAlertDialog.getLatestAlertDialog() }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the mic test's files on disk") { File(AppConfig2.tmpDirPath).listFiles()?.takeIf { it.isNotEmpty() } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        mic.findViewById<View>(R.id.pt_record_test_record_view).performClick()
        // the take is played back: "hear clearly" and "try again" are offered
        waitFor("the mic test's playback (try again)") { mic.findViewById<View>(R.id.pt_record_test_try_again).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(File(AppConfig2.tmpDirPath).listFiles()!!.any { it.length() > 1000 })
        mic.findViewById<View>(R.id.pt_record_test_hear_clearly).performClick()
        answer(activity, "Red")
        waitFor("the media warm-up's end") { activity.shown<PTEndMediaWarmUpFragment>() }.requireView().findViewById<View>(R.id.continueButton).performClick()
        answer(activity, "No")
        answer(activity, "On Monday")
        waitFor("the test's end") { if (activity.isFinishing) true else null }

        // five of six right: the level is stored, and the report page opens on this test
        val result = ApiFactory.getDefault().create(PtService::class.java).listResults(1, 20).blockingGet().data!!.single()
        assertEquals(7, result.level)
        val report = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component!!.className == CommonFlutterActivity::class.java.name }
        val route = report.getStringExtra("BUNDLE_PAGE_ROUTE")!!
        assertTrue(route.startsWith("/pt_report?ptTimestampUsec=${result.ptTimestampUsec}"))
        // The time spent on the eight questions, each shown for over a second, goes with it
        assertTrue(route, Regex("duration=(\\d+)").find(route)!!.groupValues[1].toInt() >= 8)

        // the study plan's level page shows the user at the new level
        val plan = Robolectric.buildActivity(SpPlanSettingActivity::class.java).setup().get()
        val summary = waitFor("the plan's level summary") { plan.findViewById<TextView>(R.id.level_second_label)?.takeIf { it.isShown } }
        assertEquals("From level 7 to level 8", summary.text.toString())
    }

    @Test
    fun flutterPagesAreToldThatATestIsUnderWay() {
        val activity = startTest()
        waitFor("the first question") { activity.shown<McqFragment>() }
        // the Flutter pages ask on the pt channel whether a test is under way: it is
        val engine = FlutterEngine(activity)
        FlutterChannelRegistry.registerChannels(engine, activity, null)
        var inProgress: Any? = null
        MethodChannel(engine.dartExecutor.dartSide, PTBridge.BRIDGE_NAME).invokeMethod(PTBridge.METHOD_PT_IN_PROGRESS, null, object : MethodChannel.Result {
            override fun success(result: Any?) { inProgress = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        })
        assertEquals("{\"result\":true}", inProgress)
    }
}
