package com.liulishuo.lingochamp.report

import app.config4.AdminConfigHolder
import app.storage2.StoragePaths
import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.learn.api.LearnApi
import com.liulishuo.lingochamp.learn.model.course.AddCourseRequestModel
import com.liulishuo.lingochamp.learn.model.usercourse.UpdateUserCourseRequest
import com.liulishuo.lingochamp.learn.model.usercourse.UserActivityModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserChallengeEpisodeModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserCourseDetailModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserEpisodeModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserUnitModel
import com.liulishuo.report.CourseReportRequestModel
import com.liulishuo.report.MelmeTiaRequestModel
import com.liulishuo.report.ReportType
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A speaking lesson's latest report is fetched once and then read from its cache file, until the report page drops it. */
@RunWith(RobolectricTestRunner::class)
class ReportPluginTest {

    @Test
    fun fetchedReportIsServedFromTheCacheUntilDropped() {
        val app = RuntimeEnvironment.getApplication()
        signInAtFreshBackend()
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
        StoragePaths.createAllDirs()
        LearnApi.getApi().addMelmeTia(AddCourseRequestModel("sc-101")).blockingGet()
        val plugin = AppNavigator.getReportPlugin()
        val request = CourseReportRequestModel(ReportType.SPEAK_COURSE, null, MelmeTiaRequestModel("sc-101", "sc-101-1"))
        val score = { plugin.fetchCourseReport(request).blockingGet().melmeTia?.scoreReport?.score }
        plugin.openReportPage("sc-101-1")

        postChallenge(80)
        assertEquals(80, score())
        // a later take: the cached report still answers, until the report page drops it
        postChallenge(60)
        assertEquals(80, score())
        plugin.openReportPage("sc-101-1")
        assertEquals(60, score())
    }

    @Test
    fun reportIsCachedAgainAfterSignOutDropsTheCache() {
        signInAtFreshBackend()
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
        StoragePaths.createAllDirs()
        LearnApi.getApi().addMelmeTia(AddCourseRequestModel("sc-101")).blockingGet()
        val plugin = AppNavigator.getReportPlugin()
        val request = CourseReportRequestModel(ReportType.SPEAK_COURSE, null, MelmeTiaRequestModel("sc-101", "sc-101-1"))
        val score = { plugin.fetchCourseReport(request).blockingGet().melmeTia?.scoreReport?.score }
        // sign-out drops every cached report
        plugin.closeReport()

        postChallenge(70)
        assertEquals(70, score())
        postChallenge(50)
        assertEquals(70, score())
    }

    /** The lesson's challenge and its score, as the app posts it with the course progress. */
    private fun postChallenge(score: Int) {
        val challenge = UserActivityModel("sc-101-1-r", 1L, score, "", "", "sc-101", "sc-101-u1", "sc-101-1", "sc-101-1-c",
            EpisodeType.Enum.CHALLENGE.value)
        LearnApi.getApi().updateMelmeTiaProgress("sc-101", UpdateUserCourseRequest(UserCourseDetailModel("sc-101", false,
            listOf(UserUnitModel("sc-101-u1", true, listOf("sc-101-1"), "sc-101")),
            listOf(UserEpisodeModel(EpisodeType.Enum.CHALLENGE.value, null, UserChallengeEpisodeModel(challenge),
                "sc-101-1-c", "sc-101-1", "sc-101-u1"))))).blockingGet()
    }
}
