package com.liulishuo.net.api

import app.appcontext.AppContext
import app.user.UserHelper2
import backend.BackendServer
import com.liulishuo.center.api.UserPropertyApi
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** The app's client against the backend stand-in: a stale token is refreshed once; a failed refresh signs out. */
@RunWith(RobolectricTestRunner::class)
class TokenInterceptorTest {

    @Before
    fun startBackend() {
        BackendServer.start()
        BackendServer.reset()
        // What the app's start does for its clients: the context and the host config (res/raw/app_config_prebundle.json).
        AppContext.init(RuntimeEnvironment.getApplication())
        LCAppConfig.initialize(RuntimeEnvironment.getApplication(), null)
        val until = System.currentTimeMillis() + 180_000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http"))
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the app's main host from its config never came (waited 3 min)")
    }

    @Test
    fun staleTokenIsRefreshedOnceAndTheCallRetried() {
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001"))

        val profile = UserPropertyApi.IMPL.getProfile().blockingGet()

        assertEquals("Mika", profile.nick)
        val refreshed = ApiFactory.getUser()!!
        assertNotEquals("at-stale", refreshed.accessToken)
        assertNotEquals("rt-seed-1001", refreshed.refreshToken)
        assertEquals(refreshed.accessToken, UserHelper2.user.accessToken)
    }

    @Test
    fun unauthorizedAfterTheRefreshSignsTheUserOut() {
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-revoked", login = "1001"))
        val unAuth = ApiFactory.getMainApi().unAuthSubject.test()

        val error = runCatching { UserPropertyApi.IMPL.getProfile().blockingGet() }.exceptionOrNull()

        assertEquals(401, (error as HttpException).code())
        assertNull(ApiFactory.getUser())
        assertFalse(UserHelper2.user.isLogin())
        // The app's own user subscriptions may send calls of their own with the stale token: each ends the same way.
        // (They may still be arriving: the values are read by index up to the count seen, not iterated.)
        assertEquals(setOf(401), (0 until unAuth.valueCount()).map { unAuth.values()[it].errorCode }.toSet())
    }
}
