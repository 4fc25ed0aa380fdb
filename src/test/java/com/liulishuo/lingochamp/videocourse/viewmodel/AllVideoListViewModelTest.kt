package com.liulishuo.lingochamp.videocourse.viewmodel

import android.os.Looper
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.videocourse.model.DifficultLevelModel
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** V1: the video library, paged by the app's PagingViewModel from the backend stand-in, with its filters. */
@RunWith(RobolectricTestRunner::class)
class AllVideoListViewModelTest {

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The first page lists every course and loads the filters, each led by its "all" entry; a chosen level narrows the list. */
    @Test
    fun libraryListsAllThenTheChosenLevel() {
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(RuntimeEnvironment.getApplication())
        LCAppConfig.initialize(RuntimeEnvironment.getApplication(), null)
        waitFor { LCAppConfig.Host.MAIN.url().startsWith("http") }
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))

        val model = AllVideoListViewModel()
        model.pagedList.observeForever { }
        waitFor { model.pagedList.value != null && model.getCategories().value != null }
        assertEquals(setOf("v-201", "v-202"), model.pagedList.value!!.map { it.id }.toSet())
        assertEquals(listOf("", "daily", "travel"), model.getCategories().value!!.map { it.id })
        assertEquals(listOf("", "ja-n5", "ja-n4", "ja-n3"), model.getDifficultLevels().value!!.map { it.id })

        val first = model.pagedList.value
        model.selectedLevels.value = listOf(DifficultLevelModel("ja-n5"))
        model.refresh()
        waitFor { model.pagedList.value !== first && model.pagedList.value != null }
        assertEquals(listOf("v-202"), model.pagedList.value!!.map { it.id })
    }
}
