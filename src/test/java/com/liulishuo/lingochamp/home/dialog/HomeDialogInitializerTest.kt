package com.liulishuo.lingochamp.home.dialog

import app.appcontext.AppContext
import app.config4.AdminConfigHolder
import app.config4.FlutterPreferences
import app.util2.DateFormats
import android.os.Looper
import backend.signInAtFreshBackend
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.model.user.User
import com.liulishuo.center.model.PopupSettingsResponseModel
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import com.liulishuo.center.utils.UserSpCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home's remote pop-up rules, and the one-time move of the legacy home-dialog records into the keys that Flutter reads. */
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

    /** The pop-ups that the backend's settings call for reach the home's Dart side, which shows them, and are kept for the next start. */
    @Test
    fun backendPopupSettingsReachTheHome() {
        signInAtFreshBackend()
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java).setup().get()
        val dart = (home.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine.dartExecutor.dartSide
        val events = mutableListOf<String>()
        dart.setMessageHandler("com.lingochamp/remote_dialog") { m, _ -> events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(m!!).toString()) }
        MethodChannel(dart, "com.lingochamp/remote_dialog").invokeMethod("listen", null)
        val cacheKey = UserHelper.getUserScopedKey("guide.object.user_popup_config")
        val until = System.currentTimeMillis() + 180_000
        while (PopupConfig.getObject<Any?>(cacheKey) == null || events.isEmpty()) {
            if (System.currentTimeMillis() > until) throw AssertionError("the kept pop-up settings and the Dart event never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        UserHelper.setCurrentUser(User())
        assertTrue(events.toString(), events.last().contains("\"code\":\"op.spring_sale\"") && events.last().contains("\"pages\":[\"LEARN\",\"ME\"]"))
        assertEquals(listOf("op.spring_sale"), PopupConfig.getObject<PopupSettingsResponseModel>(cacheKey).settings.map { it.code })
    }
}
