package com.liulishuo.lingochamp.mine

import android.os.Looper
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.mine.activity.StudyRecordActivity
import com.liulishuo.lingochamp.mine.fragment.NoPCInterestFragment
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import navigation.AppNavigator
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** M8/Y10: the premium-course study record of a user without premium-course interest shows the upgrade nudge. */
@RunWith(RobolectricTestRunner::class)
class StudyRecordTest {

    @Test
    fun withoutInterestTheRecordShowsTheUpgradeNudge() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(app)
        LCAppConfig.initialize(app, null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        AppNavigator.registerPlugins()

        StudyRecordActivity.Launcher.start(app, "premium_course")
        val activity = Robolectric.buildActivity(StudyRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.root_view) is NoPCInterestFragment)
    }
}
