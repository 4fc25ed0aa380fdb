package com.liulishuo.lingochamp.mine.activity

import android.content.Intent
import android.os.Looper
import app.appcontext.AppContext
import com.liulishuo.lingochamp.mine.fragment.NoPCInterestFragment
import navigation.AppNavigator
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The premium-course study record of a user without premium interest shows the upgrade page. */
@RunWith(RobolectricTestRunner::class)
class StudyRecordActivityTest {

    @Test
    fun withoutInterestTheUpgradePageShows() {
        AppContext.init(RuntimeEnvironment.getApplication())
        AppNavigator.registerPlugins()
        val intent = Intent(RuntimeEnvironment.getApplication(), StudyRecordActivity::class.java).putExtra("type", "premium_course")
        val activity = Robolectric.buildActivity(StudyRecordActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.fragments.any { it is NoPCInterestFragment })
    }
}
