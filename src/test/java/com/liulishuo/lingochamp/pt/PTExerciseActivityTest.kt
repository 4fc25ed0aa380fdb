package com.liulishuo.lingochamp.pt

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.appcontext.AppContext
import app.config2.AppConfig2
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.flutter_center.base.CommonFlutterActivity
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.mcq.McqFragment
import com.liulishuo.lingochamp.pt.exercise.PTExerciseActivity
import com.liulishuo.lingochamp.pt.fragment.PTEndWarmUpFragment
import com.liulishuo.lingochamp.pt.fragment.PTPartResultFragment
import com.liulishuo.lingochamp.pt.fragment.PTRecordTestFragment
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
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

/** T2, T3: the placement test from its plugin: mic test, warm-up, parts and part results, the level stored at the end. */
@RunWith(RobolectricTestRunner::class)
class PTExerciseActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T> waitFor(what: () -> T?): T {
        val until = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what()!!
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
        val mcq = waitFor { activity.shown<McqFragment>()?.takeIf { find(it.requireView(), option) != null } }
        find(mcq.requireView(), option)!!.performClick()
        waitFor { if (activity.shown<McqFragment>() !== mcq) true else null }
    }

    @Before
    fun openTheTest() {
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(app)
        LCAppConfig.initialize(app, null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
    }

    private fun startTest(): PTExerciseActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.getPtPlugin().openPtPage(host, false, false, false, "test")
        return Robolectric.buildActivity(PTExerciseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun warmUpThenThreePartsWithTheirResultsThenTheLevelIsStored() {
        val activity = startTest()
        answer(activity, "Red")
        waitFor { activity.shown<PTEndWarmUpFragment>() }.requireView().findViewById<View>(R.id.primaryButton).performClick()
        answer(activity, "At seven")
        answer(activity, "In the garden")
        waitFor { activity.shown<PTPartResultFragment>() }.requireView().findViewById<View>(R.id.continueButton).performClick()
        answer(activity, "The train was late")
        answer(activity, "He never did")
        waitFor { activity.shown<PTPartResultFragment>() }.requireView().findViewById<View>(R.id.continueButton).performClick()
        answer(activity, "No")
        answer(activity, "On Monday")
        waitFor { if (activity.isFinishing) true else null }

        // five of six right: the level is stored, and the report page opens on this test
        val result = ApiFactory.getDefault().create(PtService::class.java).listResults(1, 20).blockingGet().data!!.single()
        assertEquals(7, result.level)
        val report = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component!!.className == CommonFlutterActivity::class.java.name }
        assertTrue(report.getStringExtra("BUNDLE_PAGE_ROUTE")!!.startsWith("/pt_report?ptTimestampUsec=${result.ptTimestampUsec}"))
    }

    @Test
    fun micTestRecordsAndPlaysTheTakeBackThenGoesOnToTheTest() {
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
        waitFor { activity.shown<McqFragment>() }
        // what the presenter calls as a test starts: the mic test screen
        activity.dismissDialog()
        val mic = waitFor { activity.shown<PTRecordTestFragment>() }.requireView()
        mic.findViewById<View>(R.id.pt_record_test_hear_clearly).performClick()
        // the app's own word on the microphone, then the system's (granted)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { File(AppConfig2.key).listFiles()?.takeIf { it.isNotEmpty() } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        mic.findViewById<View>(R.id.pt_record_test_record_view).performClick()

        // the take is played back: "hear clearly" and "try again" are offered
        waitFor { mic.findViewById<View>(R.id.pt_record_test_try_again).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(File(AppConfig2.key).listFiles()!!.any { it.length() > 1000 })
        mic.findViewById<View>(R.id.pt_record_test_hear_clearly).performClick()
        waitFor { activity.shown<McqFragment>() }
    }
}
