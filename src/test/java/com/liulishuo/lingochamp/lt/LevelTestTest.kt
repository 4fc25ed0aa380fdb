package com.liulishuo.lingochamp.lt

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingFragment
import com.liulishuo.lingochamp.lt.activity.LevelTestActivity
import com.liulishuo.lingochamp.lt.activity.LevelTestEnterActivity
import com.liulishuo.lingochamp.lt.activity.LevelTestResultActivity
import com.liulishuo.lingochamp.lt.fragment.LTTransitionDialogFragment
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * T5/T6: the level test opens from its entrance, shows the served part's exercise through
 * ActivityFragmentFactory, and after part 1 the report path posts the result and opens the result
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
class LevelTestTest {

    private fun <T> waitFor(what: () -> T?): T {
        val until = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        println("DBG dialogs=" + ShadowDialog.getShownDialogs().map { it.javaClass.name + ":" + it.isShowing })
        return what()!!
    }

    @Test
    fun levelTestRunsFromItsEntranceToTheResult() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        BackendServer.start()
        BackendServer.reset()
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        LCAppConfig.initialize(app, null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.getLtPlugin().openLevelTest(host, 0, "lt-l1", 1, 2)
        val entrance = Robolectric.buildActivity(LevelTestEnterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        entrance.findViewById<TextView>(R.id.btn_start).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = waitFor { shadowOf(entrance).nextStartedActivity }
        assertEquals(LevelTestActivity::class.java.name, started.component!!.className)

        val test = Robolectric.buildActivity(LevelTestActivity::class.java, started).setup().get()
        Thread.sleep(3000); ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
        println("DBG frags=" + test.supportFragmentManager.fragments)
        val reading = waitFor { test.supportFragmentManager.fragments.firstOrNull { it is PresentReadingFragment } }
        assertEquals("A new neighbour", reading.requireView().findViewById<TextView>(R.id.tv_reading_title).text.toString())

        reading.requireView().findViewById<android.view.View>(R.id.submit).performClick()
        val transition = waitFor { test.supportFragmentManager.fragments.firstOrNull { it is LTTransitionDialogFragment } }
        transition.requireView().findViewById<TextView>(R.id.skip_btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.negative_tv).performClick()
        val result = waitFor { shadowOf(test).nextStartedActivity }
        assertEquals(LevelTestResultActivity::class.java.name, result.component!!.className)
        assertEquals(0, result.getIntExtra("score", -1))
    }
}
