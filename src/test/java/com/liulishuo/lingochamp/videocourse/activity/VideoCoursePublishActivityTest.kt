package com.liulishuo.lingochamp.videocourse.activity

import android.os.Looper
import android.widget.TextView
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** V5: a work opened from a message is fetched first, then its publish screen shows the work's course. */
@RunWith(RobolectricTestRunner::class)
class VideoCoursePublishActivityTest {

    @Test
    fun workFromAMessageShowsItsCourse() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(app)
        LCAppConfig.initialize(app, null)
        val until = System.currentTimeMillis() + 15000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))

        VideoCoursePublishActivity.launchFromMessage(app, "w-311")
        val activity = Robolectric.buildActivity(VideoCoursePublishActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var title: TextView? = null
        while (title == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            title = activity.findViewById(R.id.tv_title)
            Thread.sleep(20)
        }
        assertEquals("Platform announcement", title!!.text.toString())
    }
}
