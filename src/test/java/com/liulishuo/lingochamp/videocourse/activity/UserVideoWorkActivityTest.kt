package com.liulishuo.lingochamp.videocourse.activity

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.adapter.VideoWorkAdapter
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
        signInAtFreshBackend()
        val until = System.currentTimeMillis() + 10000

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
