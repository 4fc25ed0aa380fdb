package com.liulishuo.lingochamp.videocourse.activity

import android.os.Looper
import android.widget.TextView
import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.videocourse.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A work opened from a message is fetched first, then its publish screen shows the work's course. */
@RunWith(RobolectricTestRunner::class)
class VideoCoursePublishActivityTest {

    @Test
    fun workFromAMessageShowsItsCourse() {
        val app = RuntimeEnvironment.getApplication()
        signInAtFreshBackend()
        val until = System.currentTimeMillis() + 180_000

        VideoCoursePublishActivity.launchFromMessage(app, "w-311")
        val activity = Robolectric.buildActivity(VideoCoursePublishActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var title: TextView? = null
        while (title == null) {
            if (System.currentTimeMillis() > until) throw AssertionError("the publish screen's title never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            title = activity.findViewById(R.id.tv_title)
            Thread.sleep(20)
        }
        assertEquals("Platform announcement", title!!.text.toString())
    }
}
