package com.liulishuo.lingochamp.sp.activity

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.signInAtFreshBackend
import com.liulishuo.center.model.SpUploadPlanRequestModel
import com.liulishuo.center.model.WeekDays
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.sp.api.SPApi
import com.liulishuo.lingochamp.sp.fragment.SpPremiumPlanFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The plan settings screen shows the saved plan's days, and a tap on a day changes the count. */
@RunWith(RobolectricTestRunner::class)
class SpPlanSettingActivityTest {

    @Test
    fun savedDaysShowAndATapTogglesOne() {
        signInAtFreshBackend()
        SPApi.updatePlan(SpUploadPlanRequestModel(studyDurationGoal = 600, goalLevelIndex = 3, weekdays = listOf(WeekDays.MON, WeekDays.TUE))).blockingGet()

        val activity = Robolectric.buildActivity(SpPlanSettingActivity::class.java).setup().get()
        val shown = System.currentTimeMillis() + 180_000
        while (activity.supportFragmentManager.fragments.none { it is SpPremiumPlanFragment }) {
            if (System.currentTimeMillis() > shown) throw AssertionError("the saved plan's SpPremiumPlanFragment never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val days = activity.findViewById<TextView>(R.id.recycler_second_label)
        assertEquals("2 days a week", days.text.toString())

        val list = activity.findViewById<RecyclerView>(R.id.recycler_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("1 days a week", days.text.toString())
    }
}
