package com.liulishuo.lingochamp.learn.api

import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.learn.model.course.AddCourseRequestModel
import com.liulishuo.model.user.User
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** C4/C5: a speaking course added to my courses lists under learning, and is removed once. */
@RunWith(RobolectricTestRunner::class)
class LearnApiTest {

    @Before
    fun signIn() {
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(RuntimeEnvironment.getApplication())
        LCAppConfig.initialize(RuntimeEnvironment.getApplication(), null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
    }

    @Test
    fun addedCourseListsUntilRemoved() {
        val api = LearnApi.getApi()
        api.addMelmeTia(AddCourseRequestModel("sc-101")).blockingGet()

        val learning = api.fetchSpeakLearnList(1, 20, MelmeTiaLearnStatus.LEARNING, MelmeTiaKind.NORMAL).blockingGet()
        assertEquals(listOf("sc-101"), learning.data.map { it.courseId })
        assertEquals(2, learning.data.single().totalLessonsCount)

        api.removeSpeakLearnItem("sc-101").blockingGet()
        assertEquals(0, api.fetchSpeakLearnList(1, 20, MelmeTiaLearnStatus.LEARNING, MelmeTiaKind.NORMAL).blockingGet().total)
        // a course that is not in the list can't be removed
        assertTrue(api.removeSpeakLearnItem("sc-101").test().await().errors().isNotEmpty())
    }
}
