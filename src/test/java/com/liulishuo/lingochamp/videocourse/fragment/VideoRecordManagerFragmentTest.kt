package com.liulishuo.lingochamp.videocourse.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config4.AdminConfigHolder
import backend.signInAtFreshBackend
import com.liulishuo.center.router.LCRouter
import com.liulishuo.lingochamp.mine.activity.StudyRecordActivity
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.scrollToRow
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The video learning record (its link, through the mine and video-course plugins) draws the started course, then the user's works. */
@RunWith(RobolectricTestRunner::class)
class VideoRecordManagerFragmentTest {

    @Test
    fun learningRecordDrawsStartedCoursesAndWorks() {
        signInAtFreshBackend(lang = "EN")
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
        VideoCourseApi.impl.startLearn("v-201").blockingGet()
        // a phone is up for more than the tabs' 600 ms click throttle, which counts from boot
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        LCRouter.routeDeepLink("grape://navigate/internal/learning_record?type=video_course")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(StudyRecordActivity::class.java, intent).setup().get()
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        assertEquals(1, scrollToRow(list, "Morning market").size)

        activity.findViewById<View>(R.id.tv_works).performClick()
        assertEquals(1, scrollToRow(list, "Platform announcement").size)
    }
}
