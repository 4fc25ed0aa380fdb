package com.liulishuo.lingochamp.pt.exercise

import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.pt.model.PTStartRequestModel
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** T2: each placement-test start uses one of the user's tries; with none left the start is refused, unless unlimited. */
@RunWith(RobolectricTestRunner::class)
class PTRepositoryTest {

    @Test
    fun startUsesATryUntilNoneIsLeft() {
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(RuntimeEnvironment.getApplication())
        LCAppConfig.initialize(RuntimeEnvironment.getApplication(), null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        val repository = PTRepository()

        repeat(3) {
            val started = repository.startPt(false, PTStartRequestModel()).blockingGet()
            assertTrue(started.isAvailable())
            assertTrue(started.ptTimestampUsec > 0)
        }
        val refused = repository.startPt(false, PTStartRequestModel()).blockingGet()
        assertFalse(refused.isAvailable())
        assertEquals("UNABLE_TO_GET_ACTIVITIES", refused.status.code)
        assertTrue(repository.startPt(false, PTStartRequestModel(unlimited = true)).blockingGet().isAvailable())
    }
}
