package com.liulishuo.lingochamp.mine

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.appcontext.AppContext
import com.liulishuo.lingochamp.mine.activity.RateUsActivity
import com.willy.ratingbar.BaseRatingBar
import logging.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rate-us screen; a low rating asks for feedback, five stars open the store. */
@RunWith(RobolectricTestRunner::class)
class RateUsTest {

    private fun openAndRate(star: Int): RateUsActivity {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        RateUsActivity.Launcher.start(app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(RateUsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = activity.findViewById<BaseRatingBar>(R.id.rating_bar)
        val x = bar.width * (star - 0.5f) / 5
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun lowRatingShowsFeedbackAndLocksTheBar() {
        val activity = openAndRate(3)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_feedback).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_subtitle).visibility)
        assertEquals(activity.getString(R.string.rate_us_low_rating_cancel), activity.findViewById<TextView>(R.id.btn_cancel).text.toString())
        val bar = activity.findViewById<BaseRatingBar>(R.id.rating_bar)
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.width - 1f, 1f, 0))
        assertEquals(3f, bar.rating)
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        val activity = openAndRate(5)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val market = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertTrue(market.dataString!!.endsWith("details?id=" + activity.packageName))
        assertTrue(activity.isFinishing)
    }
}
