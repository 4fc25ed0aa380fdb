package com.liulishuo.lingochamp.home.dialog

import app.appcontext.AppContext
import app.config4.AdminConfigHolder
import app.config4.FlutterPreferences
import app.util2.DateFormats
import com.liulishuo.center.utils.UserSpCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The one-time move of the legacy home-dialog records into the keys that Flutter reads. */
@RunWith(RobolectricTestRunner::class)
class HomeDialogInitializerTest {

    @Test
    fun legacyDialogDatesMoveOnceAndTheOldKeysGo() {
        AppContext.setAppContext(RuntimeEnvironment.getApplication())
        val legacyKey = UserSpCache.userScopedKey("guide.bool.showed_scholarship_dialog")
        AdminConfigHolder.put(legacyKey, "2024-01-02")

        HomeDialogInitializer.migrateLegacyDialogState()

        assertEquals(DateFormats.parseDate("2024-01-02").time,
            FlutterPreferences.getLong2("id.home_scholarship_dialoglastAppearanceTimeMs"))
        assertFalse(AdminConfigHolder.contains(legacyKey))
        assertTrue(AdminConfigHolder.getBoolean("flutter.bool.migrate_local_dialog_sp"))

        // Once the flag is set, a later run copies nothing again.
        AdminConfigHolder.put(legacyKey, "2025-05-06")
        HomeDialogInitializer.migrateLegacyDialogState()
        assertEquals(DateFormats.parseDate("2024-01-02").time,
            FlutterPreferences.getLong2("id.home_scholarship_dialoglastAppearanceTimeMs"))
    }
}
