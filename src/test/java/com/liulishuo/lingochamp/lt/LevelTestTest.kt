package com.liulishuo.lingochamp.lt

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import api.LevelTestResultEvent
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingFragment
import com.liulishuo.lingochamp.lt.activity.LevelTestActivity
import com.liulishuo.lingochamp.lt.activity.LevelTestEnterActivity
import com.liulishuo.model.user.User
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.sdk.config.LCAppConfig
import navigation.AppNavigator
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** T5: the level test opens from its entrance and shows the served part's exercise through ActivityFragmentFactory. */
@RunWith(RobolectricTestRunner::class)
class LevelTestTest {

    private fun <T> waitFor(what: () -> T?): T {
        val until = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what()!!
    }

    @Test
    fun levelTestOpensFromItsEntranceOnTheServedExercise() {
        BackendServer.start()
        BackendServer.reset()
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        LCAppConfig.initialize(app, null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        // The first call refreshes the stale token, as a signed-in start would have.
        ApiFactory.get().create(LevelTestResultEvent::class.java, ApiExecutionType.RxJava2).getLevelTest(0, 1).blockingGet()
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
        val reading = waitFor { test.supportFragmentManager.fragments.firstOrNull { it is PresentReadingFragment } as PresentReadingFragment? }
        assertEquals("A new neighbour", reading.data.title)
    }
}
