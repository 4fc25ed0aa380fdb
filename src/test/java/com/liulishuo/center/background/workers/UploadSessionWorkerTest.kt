package com.liulishuo.center.background.workers

import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.db.DirtyBodyDatabase
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.DataEventUtils
import com.liulishuo.data_event.Business
import com.liulishuo.data_event.DataEventGlobal
import com.liulishuo.data_event.Session
import com.liulishuo.data_event.Session.LingochampSession
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Study sessions are kept in the dirty-body database until the backend stand-in has taken them; their time makes the day's check-in. */
@RunWith(RobolectricTestRunner::class)
class UploadSessionWorkerTest {

    private val background = Executors.newSingleThreadExecutor()

    /** Room refuses the main thread, as on a phone. */
    private fun <T> offMain(block: () -> T): T = background.submit(Callable { block() }).get()

    private fun pendingSessions() = offMain {
        DirtyBodyDatabase.openDatabase().dataEventDao().queryRecentEvents(DataEventGlobal.Kind.SESSION.value, 100)
    }

    @Before
    fun startBackend() {
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(RuntimeEnvironment.getApplication())
        LCAppConfig.initialize(RuntimeEnvironment.getApplication(), null)
        offMain { DirtyBodyDatabase.clearAllDirtyBodies() }
        val until = System.currentTimeMillis() + 180_000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http"))
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the app's main host from its config never came (waited 3 min)")
    }

    private fun studyTwoVideos() {
        repeat(2) {
            DataEventUtils.enqueueInsertSession(
                30f, LingochampSession.SessionType.VIDEO, Business.Kind.VIDEO_COURSE,
                lingochampVideoCourse = LingochampSession.LingochampVideoCourse("video-$it")
            )
        }
        val until = System.currentTimeMillis() + 180_000
        while (pendingSessions().size < 2)
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the two stored sessions never came (waited 3 min)")
    }

    @Test
    fun storedSessionsAreUploadedAndThenDropped() {
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001"))
        studyTwoVideos()
        val stored = pendingSessions().map { Session.ADAPTER.decode(it.data) }
        assertEquals(listOf(30f, 30f), stored.map { it.duration_sec })
        assertEquals(1001L, stored[0].user_login)

        offMain { UploadSessionWorker.uploadDirect() }

        assertEquals(0, pendingSessions().size)
        // today's study time, as the me page reads it from the check-in records
        AppNavigator.registerPlugins()
        assertEquals(60L, offMain { AppNavigator.getMinePlugin().fetchLastSyncTime().blockingGet() })
    }

    @Test
    fun sessionsStayWhenTheBackendRefusesThem() {
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-revoked", login = "1001"))
        studyTwoVideos()

        val refused = runCatching { offMain { UploadSessionWorker.uploadDirect() } }.exceptionOrNull()

        assertEquals(401, (refused?.cause as HttpException).code())
        assertEquals(2, pendingSessions().size)
    }
}
