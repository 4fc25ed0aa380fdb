package com.liulishuo.lingochamp.mine.activity

import account.LcAccount
import android.os.Looper
import android.view.View
import app.appcontext.AppContext
import com.liulishuo.lingochamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The autoplay option chosen on the page is stored and is the only one shown selected. */
@RunWith(RobolectricTestRunner::class)
class EditAutoPlayActivityTest {

    @Test
    fun chosenOptionIsStoredAndSelected() {
        AppContext.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(EditAutoPlayActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val all = activity.findViewById<View>(R.id.tv_mine_autoplay_all)
        val off = activity.findViewById<View>(R.id.tv_mine_autoplay_off)
        assertTrue(all.isSelected)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        off.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, LcAccount.instance.getInt("setting.int.user_autoplay", 0))
        assertTrue(off.isSelected)
        assertFalse(all.isSelected)
    }
}
