package com.liulishuo.lingochamp.videocourse.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.model.LearnStatus
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** V2: my video learn list, paged by the app's PagingViewModel from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LearnLingoVideoViewModelTest {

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

    private fun <T> LiveData<T>.await(): T {
        observeForever { }
        val until = System.currentTimeMillis() + 10000
        while (value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    /** A started course lists in progress, with the placement-test entry (12) after it on the first page. */
    @Test
    fun startedCourseListsInProgressWithTestEntry() {
        VideoCourseApi.impl.startLearn("v-201").blockingGet()
        val model = LearnLingoVideoViewModel().apply { learnStatus = LearnStatus.IN_PROGRESS }
        val page = model.pagedList.await()
        assertEquals(listOf(11, 12), page.map { it.type })
        assertEquals("v-201", page[0]!!.courseItem!!.id)
    }

    /** An empty finished list becomes the single "add a course" item (13) and reports the list empty. */
    @Test
    fun emptyListShowsAddCourseItem() {
        val model = LearnLingoVideoViewModel().apply { learnStatus = LearnStatus.FINISHED }
        assertEquals(listOf(13), model.pagedList.await().map { it.type })
        assertEquals(true, model.userCourseEmpty.value)
    }
}
