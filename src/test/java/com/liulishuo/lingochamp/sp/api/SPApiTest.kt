package com.liulishuo.lingochamp.sp.api

import android.os.Looper
import backend.signInAtFreshBackend
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.SpUploadPlanRequestModel
import com.liulishuo.center.model.WeekDays
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import navigation.AppNavigator
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The default plan until the user saves one; the saved plan is read back for the study language. */
@RunWith(RobolectricTestRunner::class)
class SPApiTest {

    @Test
    fun savedPlanReplacesTheDefault() {
        signInAtFreshBackend()

        assertTrue(SPApi.fetchPlan().blockingGet().isDefault)

        SPApi.updatePlan(SpUploadPlanRequestModel(studyDurationGoal = 1200, goalLevelIndex = 5, weekdays = listOf(WeekDays.MON))).blockingGet()

        val plan = SPApi.fetchPlan().blockingGet()
        assertFalse(plan.isDefault)
        assertEquals(1200, plan.studyDurationGoal)
        assertEquals(5, plan.goalLevelIndex)
        assertEquals(listOf(WeekDays.MON), plan.weekdays)
    }

    /** Once a user with a saved plan signs in, the study plan plugin marks the plan made. */
    @Test
    fun signInWithASavedPlanMarksThePlanMade() {
        // a plan marked made makes no call on sign-in: the plan is saved first, on its own
        val plugin = AppNavigator.getStudyPlanPlugin()
        plugin.enableStudyPlan(true)
        signInAtFreshBackend()
        SPApi.updatePlan(SpUploadPlanRequestModel(studyDurationGoal = 900, goalLevelIndex = 2, weekdays = listOf(WeekDays.TUE))).blockingGet()
        plugin.enableStudyPlan(false)

        UserHelper.setCurrentUser(UserHelper.getUser())
        val synced = System.currentTimeMillis() + 180_000
        while (!plugin.isStudyPlanCompleted()) {
            if (System.currentTimeMillis() > synced) throw AssertionError("the saved plan never marked the plan made (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(plugin.isStudyPlanCompleted())
    }
}
