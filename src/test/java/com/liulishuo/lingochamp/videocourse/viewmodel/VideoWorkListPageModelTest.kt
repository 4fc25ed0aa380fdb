package com.liulishuo.lingochamp.videocourse.viewmodel

import android.os.Looper
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** V6: my works, paged by the app's PagingViewModel from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoWorkListPageModelTest {

    /** The first page starts with the two header slots, then my works; the total counts only the works. */
    @Test
    fun firstPageHasTwoHeaderSlotsThenMyWorks() {
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(RuntimeEnvironment.getApplication())
        LCAppConfig.initialize(RuntimeEnvironment.getApplication(), null)
        var until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))

        val model = VideoWorkListPageModel()
        model.pagedList.observeForever { }
        until = System.currentTimeMillis() + 10000
        while ((model.pagedList.value == null || model.totalVideoCount.value == null) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val page = model.pagedList.value!!
        assertEquals(1, model.totalVideoCount.value)
        assertEquals(3, page.size)
        assertEquals(listOf("", ""), page.take(2).map { it.videoWork.id })
        assertTrue(page[2]!!.videoWork.id.isNotEmpty())
    }
}
