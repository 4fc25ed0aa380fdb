package com.liulishuo.lingochamp.videocourse.activity

import androidx.recyclerview.widget.RecyclerView
import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.scrollToRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My works draws a row for each of the signed-in user's dubbed works from the backend. */
@RunWith(RobolectricTestRunner::class)
class UserVideoWorkActivityTest {

    @Test
    fun myWorksListsTheUsersWork() {
        val app = RuntimeEnvironment.getApplication()
        signInAtFreshBackend()

        UserVideoWorkActivity.start(app, null, "me")
        val activity = Robolectric.buildActivity(UserVideoWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // below the user's header (and any upload still pending from another test's dubbing)
        assertEquals(1, scrollToRow({ activity.findViewById<RecyclerView>(R.id.recyclerView) }, "Platform announcement").size)
    }
}
