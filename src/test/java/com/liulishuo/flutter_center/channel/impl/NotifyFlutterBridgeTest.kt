package com.liulishuo.flutter_center.channel.impl

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.appcontext.AppContext
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Flutter notification pages ask native, over "com.lingochamp/notify", whether notifications
 * are allowed, and ask it to open the system's notification settings.
 */
@RunWith(RobolectricTestRunner::class)
class NotifyFlutterBridgeTest {

    private class Answer : MethodChannel.Result {
        var value: Any? = null
        override fun success(result: Any?) { value = result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { value = errorCode }
        override fun notImplemented() { value = "notImplemented" }
    }

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun dartSide(): MethodChannel {
        AppContext.init(activity.application)
        val engine = FlutterEngine(activity)
        val channel = MethodChannel(engine.dartExecutor.binaryMessenger, NotifyFlutterBridge.BRIDGE_NAME)
        channel.setMethodCallHandler(NotifyFlutterBridge(activity, channel))
        return MethodChannel(engine.dartExecutor.dartSide, NotifyFlutterBridge.BRIDGE_NAME)
    }

    @Test
    fun permissionAnswerFollowsTheSystemSetting() {
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationsEnabled(false)

        val answer = Answer()
        dartSide().invokeMethod(NotifyFlutterBridge.METHOD_GET_NOTIFY_PERMISSION, null, answer)

        assertEquals("{\"result\":false}", answer.value)
    }

    @Test
    fun goNativeNotifySettingOpensTheSystemNotificationSettings() {
        val answer = Answer()
        dartSide().invokeMethod(NotifyFlutterBridge.METHOD_GO_NATIVE_NOTIFY_SETTING, null, answer)

        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals("{}", answer.value)
    }
}
