package com.liulishuo.center.api

import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.common.SettingsModel
import com.liulishuo.model.user.User
import com.liulishuo.sdk.config.LCAppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings saved through the app's client are read back from the backend stand-in, per study language. */
@RunWith(RobolectricTestRunner::class)
class UserSettingApiTest {

    @Test
    fun settingsSavedAreReadBackForTheirLanguage() {
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(RuntimeEnvironment.getApplication())
        LCAppConfig.initialize(RuntimeEnvironment.getApplication(), null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001"))

        UserSettingApi.saveSettings(SettingsModel(studyDailyRemind = false, studyDailyRemindAt = 1290), "EN").blockingGet()

        val english = UserSettingApi.loadSettings("EN").blockingGet()
        assertEquals(false, english.studyDailyRemind)
        assertEquals(1290, english.studyDailyRemindAt)
        assertEquals(1200, UserSettingApi.loadSettings("JA").blockingGet().studyDailyRemindAt)
        assertNull(UserSettingApi.loadSettings("KO").blockingGet().studyDailyRemindAt)
    }
}
