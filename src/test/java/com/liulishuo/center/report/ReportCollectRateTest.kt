package com.liulishuo.center.report

import android.os.Looper
import android.view.View
import app.appcontext.AppContext
import com.liulishuo.lingochamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Rating a lesson; the chosen star is handed on to the feedback screen, and the rating screen closes. */
@RunWith(RobolectricTestRunner::class)
class ReportCollectRateTest {

    @Test
    fun chosenStarOpensFeedbackWithIt() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        ReportCollectRateActivity.start(MoreSource.COURSE_RATE_REPORT)
        val activity = Robolectric.buildActivity(ReportCollectRateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(1, TimeUnit.SECONDS)
        val root = (activity.supportFragmentManager.findFragmentByTag("ReportCollectRateActivity") as ReportCollectRateDialog).requireView()
        val send = root.findViewById<View>(R.id.send)
        assertEquals(View.GONE, send.visibility)

        root.findViewById<View>(R.id.star4).performClick()
        assertTrue(root.findViewById<View>(R.id.star4).isSelected)
        assertEquals(View.VISIBLE, send.visibility)
        send.performClick()
        looper.idle()

        val feedback = shadowOf(app).nextStartedActivity
        assertEquals(MoreReportActivity::class.java.name, feedback.component?.className)
        val ums = feedback.getSerializableExtra("EXTRA_UMSMAP") as Map<*, *>
        assertEquals("4", ums["star"])
        assertEquals("lingospeak", ums["type"])
        assertTrue(activity.isFinishing)
    }

    /** The rating dialog restored with its screen (a rotation) still closes the screen when closed. */
    @Test
    fun closingTheRestoredDialogEndsTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        ReportCollectRateActivity.start(MoreSource.COURSE_RATE_REPORT)
        val controller = Robolectric.buildActivity(ReportCollectRateActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(1, TimeUnit.SECONDS)
        controller.recreate()
        looper.idleFor(1, TimeUnit.SECONDS)
        val activity = controller.get()
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<ReportCollectRateDialog>()
        assertEquals(1, dialogs.size)

        dialogs[0].requireView().findViewById<View>(R.id.close).performClick()
        looper.idle()
        assertTrue(activity.isFinishing)
    }
}
