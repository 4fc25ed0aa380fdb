package com.liulishuo.center.api

import backend.signInAtFreshBackend
import com.liulishuo.model.common.SettingsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings saved through the app's client are read back from the backend stand-in, per study language. */
@RunWith(RobolectricTestRunner::class)
class UserSettingApiTest {

    @Test
    fun settingsSavedAreReadBackForTheirLanguage() {
        signInAtFreshBackend()

        UserSettingApi.saveSettings(SettingsModel(studyDailyRemind = false, studyDailyRemindAt = 1290), "EN").blockingGet()

        val english = UserSettingApi.loadSettings("EN").blockingGet()
        assertEquals(false, english.studyDailyRemind)
        assertEquals(1290, english.studyDailyRemindAt)
        assertEquals(1200, UserSettingApi.loadSettings("JA").blockingGet().studyDailyRemindAt)
        assertNull(UserSettingApi.loadSettings("KO").blockingGet().studyDailyRemindAt)
    }
}
