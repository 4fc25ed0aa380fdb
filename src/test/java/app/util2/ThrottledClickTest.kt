package app.util2

import android.os.SystemClock
import android.view.View
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Clicks within the interval after an accepted click are dropped; each view keeps its own time. */
@RunWith(RobolectricTestRunner::class)
class ThrottledClickTest {

    @Test
    fun clicksInsideTheIntervalAreDropped() {
        val view = View(RuntimeEnvironment.getApplication())
        val other = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        var otherClicks = 0
        SystemClock.setCurrentTimeMillis(10_000)
        view.setThrottledClickListener(600L) { clicks++ }
        other.setThrottledClickListener { otherClicks++ }

        view.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        view.performClick()
        other.performClick()
        assertEquals(1, clicks)
        assertEquals(1, otherClicks)

        ShadowSystemClock.advanceBy(Duration.ofMillis(301))
        view.performClick()
        assertEquals(2, clicks)
    }
}
