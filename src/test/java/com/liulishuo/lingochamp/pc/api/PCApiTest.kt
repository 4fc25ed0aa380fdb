package com.liulishuo.lingochamp.pc.api

import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** C10: the premium-course levels, unlocked up to the user's level, and a level's units and lessons. */
@RunWith(RobolectricTestRunner::class)
class PCApiTest {

    @Test
    fun levelsAndTheFirstLessonToLearn() {
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(RuntimeEnvironment.getApplication())
        LCAppConfig.initialize(RuntimeEnvironment.getApplication(), null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))

        val levels = PCApi.getApi().levels.blockingGet().levels
        assertEquals(listOf("pc-l1" to true, "pc-l2" to true), levels.map { it.id to it.unlocked })

        val level = PCApi.getApi().getLevel(levels[0].id).blockingGet()
        assertEquals(2, level.units.size)
        assertEquals("pc-l1-u1-a", level.getNormalLessonId())
        assertEquals(1, level.getUnitIndexByLessonId("pc-l1-u1-b"))
    }
}
