package com.liulishuo.lingochamp.videocourse.activity

import androidx.recyclerview.widget.RecyclerView
import app.config4.AdminConfigHolder
import backend.signInAtFreshBackend
import com.liulishuo.center.router.LCRouter
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.drawnRows
import com.liulishuo.lingochamp.videocourse.waitFor
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The video library's link (through the video-course plugin) opens the library, which draws a row for each course. */
@RunWith(RobolectricTestRunner::class)
class AllVideoCourseActivityTest {

    @Test
    fun libraryLinkDrawsEveryCourse() {
        signInAtFreshBackend(lang = "EN")
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()

        LCRouter.routeDeepLink("grape://navigate/internal/video_course/library")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(AllVideoCourseActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("two drawn rows of video courses") { drawnRows(list).size >= 2 }
        assertEquals(listOf(true, true), listOf("Morning market", "Platform announcement").map { t -> drawnRows(list).any { t in it } })
    }
}
