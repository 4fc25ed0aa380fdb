package com.liulishuo.lingochamp.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.signInAtFreshBackend
import com.liulishuo.center.utils.SettingsSync
import com.liulishuo.lingochamp.mine.activity.MyLevelSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My level shows the user's level by name and, with no placement test done yet, the invitation to take one. */
@RunWith(RobolectricTestRunner::class)
class MyLevelSettingTest {

    @Test
    fun showsMyLevelAndNoTestYet() {
        val app = RuntimeEnvironment.getApplication()
        signInAtFreshBackend()
        SettingsSync.levelId = "ja-n4"

        MyLevelSettingActivity.Launcher.start(app)
        val activity = Robolectric.buildActivity(MyLevelSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val level = R.id.cl_my_level
        val wait = System.currentTimeMillis() + 180_000
        while (activity.findViewById<View>(level)?.visibility != View.VISIBLE || activity.findViewById<TextView>(R.id.tv_level_name).text.isEmpty()) {
            if (System.currentTimeMillis() > wait) throw AssertionError("my level's name never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("N4", activity.findViewById<TextView>(R.id.tv_level_name).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_lingo_test_empty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_lingo_test_result).visibility)
    }
}
