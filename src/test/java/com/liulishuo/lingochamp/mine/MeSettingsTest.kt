package com.liulishuo.lingochamp.mine

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import app.storage2.StoragePaths
import backend.BackendServer
import backend.signInAtFreshBackend
import com.liulishuo.center.api.UserSettingApi
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.flutter_center.channel.impl.SettingFlutterBridge
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.lingochamp.mine.activity.RateUsActivity
import com.liulishuo.model.user.User
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The me page's settings (Dart, on the home) ask native to open a native settings screen on the
 * settings channel; the me plugin opens it.
 */
@RunWith(RobolectricTestRunner::class)
class MeSettingsTest {

    @Test
    fun settingsPageOpensRateUsThroughTheMePlugin() {
        BackendServer.start()
        BackendServer.reset()
        UserHelper.setCurrentUser(User(accessToken = "at-1001", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java).setup().get()
        val engine = (home.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine

        MethodChannel(engine.dartExecutor.dartSide, SettingFlutterBridge.BRIDGE_NAME).invokeMethod(
            SettingFlutterBridge.METHOD_LAUNCH_PAGE, "{\"result\":${SettingFlutterBridge.LAUNCH_RATE_US}.0}")
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(home).nextStartedActivity
        assertEquals(RateUsActivity::class.java.name, next.component!!.className)
        val rateUs = Robolectric.buildActivity(RateUsActivity::class.java, next).setup().get()
        assertEquals(Lifecycle.State.RESUMED, rateUs.lifecycle.currentState)
    }

    @Test
    fun dailyReminderTurnedOnIsSavedAndHomeReopens() {
        signInAtFreshBackend()
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java).setup().get()
        val engine = (home.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine

        MethodChannel(engine.dartExecutor.dartSide, SettingFlutterBridge.BRIDGE_NAME).invokeMethod(
            SettingFlutterBridge.METHOD_SET_DATA, "{\"type\":${SettingFlutterBridge.SET_DAILY_REMIND},\"data\":\"true\"}")
        var next: android.content.Intent? = null
        val saved = System.currentTimeMillis() + 180_000
        while (next == null) {
            if (System.currentTimeMillis() > saved) throw AssertionError("the home's reopening after the saved reminder never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(home).nextStartedActivity
        }
        assertEquals(FlutterHomeActivity::class.java.name, next!!.component!!.className)
        assertEquals(true, UserSettingApi.loadSettings().blockingGet().studyDailyRemind)
    }

    /** The settings page shows the cache's size, and clears it once the user confirms. */
    @Test
    fun cacheSizeShowsAndIsClearedOnConfirm() {
        signInAtFreshBackend()
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java).setup().get()
        val dart = MethodChannel((home.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment)
            .flutterEngine.dartExecutor.dartSide, SettingFlutterBridge.BRIDGE_NAME)
        fun call(method: String, args: String?): Any? {
            var answer: Any? = "none"
            dart.invokeMethod(method, args, object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = "notImplemented" }
            })
            val until = System.currentTimeMillis() + 180_000
            do {
                if (System.currentTimeMillis() > until) throw AssertionError("the answer to $method never came (waited 3 min)")
                shadowOf(Looper.getMainLooper()).idle()
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
                Thread.sleep(20)
            } while (answer == "none")
            return answer
        }
        val page = File(StoragePaths.cacheDirPath, "page.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1536)) }

        assertNotEquals("{\"result\":\"0M\"}", call(SettingFlutterBridge.METHOD_QUERY_DATA, "{\"result\":${SettingFlutterBridge.QUERY_CACHE}.0}"))
        assertEquals("{\"result\":\"0M\"}", call(SettingFlutterBridge.METHOD_CLEAR_CACHE, null))
        assertFalse(page.exists())
    }
}
