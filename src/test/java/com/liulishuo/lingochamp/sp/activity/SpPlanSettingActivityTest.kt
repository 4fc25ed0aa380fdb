package com.liulishuo.lingochamp.sp.activity

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.SpUploadPlanRequestModel
import com.liulishuo.center.model.WeekDays
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.sp.api.SPApi
import com.liulishuo.lingochamp.sp.fragment.SpPremiumPlanFragment
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** P3: the plan settings screen shows the saved plan's days, and a tap on a day changes the count. */
@RunWith(RobolectricTestRunner::class)
class SpPlanSettingActivityTest {

    @Test
    fun savedDaysShowAndATapTogglesOne() {
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(RuntimeEnvironment.getApplication())
        LCAppConfig.initialize(RuntimeEnvironment.getApplication(), null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        SPApi.updatePlan(SpUploadPlanRequestModel(studyDurationGoal = 600, goalLevelIndex = 3, weekdays = listOf(WeekDays.MON, WeekDays.TUE))).blockingGet()

        val activity = Robolectric.buildActivity(SpPlanSettingActivity::class.java).setup().get()
        val shown = System.currentTimeMillis() + 10000
        while (activity.supportFragmentManager.fragments.none { it is SpPremiumPlanFragment } && System.currentTimeMillis() < shown) {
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
