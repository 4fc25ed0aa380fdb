package com.liulishuo.lingochamp.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.SettingsSync
import com.liulishuo.lingochamp.mine.activity.MyLevelSettingActivity
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** T9: my level shows the user's level by name and, with no placement test done yet, the invitation to take one. */
@RunWith(RobolectricTestRunner::class)
class MyLevelSettingTest {

    @Test
    fun showsMyLevelAndNoTestYet() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(app)
        LCAppConfig.initialize(app, null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        SettingsSync.levelId = "ja-n4"

        MyLevelSettingActivity.Launcher.start(app)
        val activity = Robolectric.buildActivity(MyLevelSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val level = R.id.cl_my_level
        val wait = System.currentTimeMillis() + 10000
        while ((activity.findViewById<View>(level)?.visibility != View.VISIBLE || activity.findViewById<TextView>(R.id.tv_level_name).text.isEmpty()) && System.currentTimeMillis() < wait) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("N4", activity.findViewById<TextView>(R.id.tv_level_name).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_lingo_test_empty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_lingo_test_result).visibility)
    }
}
