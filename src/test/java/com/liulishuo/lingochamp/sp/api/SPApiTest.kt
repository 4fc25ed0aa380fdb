package com.liulishuo.lingochamp.sp.api

import backend.signInAtFreshBackend
import com.liulishuo.center.model.SpUploadPlanRequestModel
import com.liulishuo.center.model.WeekDays
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P3/P6: the default plan until the user saves one; the saved plan is read back for the study language. */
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
}
