package com.liulishuo.lingochamp.videocourse.activity

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.adapter.VideoWorkAdapter
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** V6: my works lists the signed-in user's dubbed works from the backend. */
@RunWith(RobolectricTestRunner::class)
class UserVideoWorkActivityTest {

    @Test
    fun myWorksListsTheUsersWork() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(app)
        LCAppConfig.initialize(app, null)
        val until = System.currentTimeMillis() + 15000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))

        UserVideoWorkActivity.start(app, null, "me")
        val activity = Robolectric.buildActivity(UserVideoWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as VideoWorkAdapter
        while (adapter.currentList.orEmpty().isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("w-311"), adapter.currentList!!.map { it!!.videoWork.id }.filter { it.isNotEmpty() })
    }
}
