package com.liulishuo.lingochamp.sp

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.grape.R
import com.liulishuo.lingochamp.sp.activity.FlutterStudyPlanActivity
import com.liulishuo.lingochamp.sp.activity.SpPrePlanActivity
import com.liulishuo.model.user.User
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Making a study plan starts on the pre-plan screen: a user who never took the placement test (as the
 * server's status says) is offered the test or a general plan, and the general plan opens the
 * common Flutter study plan.
 */
@RunWith(RobolectricTestRunner::class)
class StudyPlanPrePlanTest {

    @Test
    fun userWithoutTestIsOfferedTheGeneralPlan() {
        BackendServer.start()
        BackendServer.reset()
        UserHelper.setCurrentUser(User(accessToken = "at-1001", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        val app = RuntimeEnvironment.getApplication()
        AppNavigator.getStudyPlanPlugin().openStudyPlan(app)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SpPrePlanActivity::class.java.name, next.component!!.className)
        val prePlan = Robolectric.buildActivity(SpPrePlanActivity::class.java, next).setup().get()

        val description = prePlan.findViewById<TextView>(R.id.scroll_third_label)
        val until = System.currentTimeMillis() + 180_000
        while (description.text.isEmpty()) {
            if (System.currentTimeMillis() > until) throw AssertionError("the pre-plan page's description never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(app.getString(R.string.sp_prePlanContentDescription1), description.text.toString())
        assertEquals(View.GONE, prePlan.findViewById<View>(R.id.scroll_fourth_label).visibility)

        prePlan.findViewById<View>(R.id.scroll_first_label).performClick()
        val plan = shadowOf(prePlan).nextStartedActivity
        assertEquals(FlutterStudyPlanActivity::class.java.name, plan.component!!.className)
        assertEquals("/pc/study_plan_common?enteryFrom=common_plan", plan.getStringExtra("BUNDLE_PAGE_ROUTE"))
    }
}
