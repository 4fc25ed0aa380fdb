package com.liulishuo.lingochamp.videocourse.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import app.config4.AdminConfigHolder
import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A video course's page (V3): its course is put on the study plan (V10), and its dubbing club opens the chat hall (V11). */
@RunWith(RobolectricTestRunner::class)
class VideoCourseDetailFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openCourse(): VideoCourseMainActivity {
        signInAtFreshBackend()
        val intent = Intent(app, VideoCourseMainActivity::class.java).putExtra("video_id", "v-201").putExtra("from_source", "test")
        val activity = Robolectric.buildActivity(VideoCourseMainActivity::class.java, intent).setup().get()
        // the page asks first to download the course's files (unless they are on the device already)
        val download = { activity.findViewById<View>(R.id.download_button)?.takeIf { it.isEnabled && it.hasOnClickListeners() } }
        waitFor { download() != null || activity.findViewById<View>(R.id.add_course_button).hasOnClickListeners() }
        download()?.performClick()
        waitFor { activity.findViewById<View>(R.id.add_course_button).hasOnClickListeners() }
        return activity
    }

    private fun waitFor(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < until) { Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
    }

    @Test
    fun courseAddedToThePlanCanBeTakenOffIt() {
        val activity = openCourse()
        activity.findViewById<View>(R.id.add_course_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.added) }
        assertEquals(app.getString(R.string.added), ShadowToast.getTextOfLatestToast())

        // the backend takes off only a course that it holds on the plan
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.add_course_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.has_removed) }
        assertEquals(app.getString(R.string.has_removed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dubbingClubOpensTheChatHall() {
        AdminConfigHolder.putBoolean("guide.bool.showed.privacy_policy", true)
        val activity = openCourse()
        // the club is shown beside the course's best works
        waitFor { activity.findViewById<View>(ViewIds.cl_club_recommend_sl).hasOnClickListeners() }
        activity.findViewById<View>(ViewIds.cl_club_recommend_sl).performClick()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(FlutterHomeActivity::class.java.name, started.component!!.className)
        val route = Uri.parse(started.getStringExtra("BUNDLE_PAGE_ROUTE"))
        assertEquals("page_chat_hall", route.getQueryParameter("tab_name"))
        assertEquals("dubbing", route.getQueryParameter("source"))
    }
}
